/*
 * setUrls rebuilds the children, one ImageView for each url in order, and starts a Glide load into
 * each. onMeasure and onLayout then place them row by row with a fixed gap. The width comes from
 * the parent's spec and the height from the number of rows, so an empty list measures to just the
 * padding.
 */
package com.talvalor.carstore.view.colleagueView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A post's pictures in a grid of three square cells a row, loaded with Glide from the image host;
 * a tap reports the picture's position.
 */
public class MultiImageView extends ViewGroup {
    private static final int COLUMNS = 3;
    /**
     * Four dp in pixels, left between cells both across and down.
     */
    private final int gap;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setUrls(List<String> urls) {
        removeAllViews();
        // An empty list leaves the view with no children.
        for (int i = 0; i < urls.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Copied into a final local so each click listener reports its own index.
            final int position = i;
            image.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            addView(image);
            Glide.with(getContext()).load("http://www.carrental.example/" + urls.get(i)).into(image);
        }
    }

    private int cellSize(int width) {
        // The width left after padding and two gaps, split three ways. 1000 px with no padding and
        // a gap of 12 gives (1000-24)/3 = 325.
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Clamped at 0 for widths too small to hold the gaps.
        int cell = Math.max(0, cellSize(width));
        // Rounds up: 4 pictures make 2 rows, while 3 make 1.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Gaps fall only between rows. 2 rows of 325 with a gap of 12 give 662.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = Math.max(0, cellSize(r - l));
        for (int i = 0; i < getChildCount(); i++) {
            // The column is i mod 3 and the row is i / 3, so position 4 sits in row 1, column 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
