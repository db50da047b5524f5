/*
 * Builds one star outline in the constructor and reuses it for all five stars. onMeasure asks for
 * room for five stars with gaps, plus padding. onDraw paints each star in the empty colour, then
 * clips to the filled fraction and paints it again in the filled colour.
 */
package com.talvalor.viewlibrary.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars of which starCount are filled (a fraction fills part of a star).
 */
public class RatingBar extends View {
    private static final int STARS = 5;
    private static final int FILLED = 0xFFFFA000;
    private static final int EMPTY = 0xFFDDDDDD;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Star width and height in pixels, 14 dp.
     */
    private final int size;
    private final int gap;
    private float starCount;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (14 * density);
        gap = (int) (4 * density);
        float r = size / 2f;
        // Ten points 36 degrees apart, starting from the top, alternate between outer tips at
        // radius r and inner corners at 0.4 r; adding r centres the star in a size-by-size box.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float len = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (len * Math.cos(a));
            float y = r + (float) (len * Math.sin(a));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    public void setStarCount(float starCount) {
        this.starCount = starCount;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 1 this gives 5 × 14 + 4 × 4 = 86 pixels wide and 14 high, before padding.
        setMeasuredDimension(resolveSize(STARS * size + (STARS - 1) * gap + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (int i = 0; i < STARS; i++) {
            paint.setColor(EMPTY);
            canvas.drawPath(star, paint);
            // A starCount of 3.5 gives full stars 0 to 2 and half of star 3. Star 4 gets nothing,
            // because its fill is -0.5.
            float fill = Math.min(1f, starCount - i);
            if (fill > 0) {
                // Saved and restored so the clip does not carry over to the next star.
                canvas.save();
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(FILLED);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
            // The shift is cumulative, one star plus one gap per step.
            canvas.translate(size + gap, 0);
        }
    }
}
