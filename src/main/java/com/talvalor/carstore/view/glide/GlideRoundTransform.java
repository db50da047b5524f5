package com.talvalor.carstore.view.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide bitmap transformation that first center-crops the loaded image to the requested output
 * size. It then redraws the result into an ARGB_8888 bitmap of the same size with rounded corners.
 * The corner radius is fixed per instance in pixels, computed once from a dp value and the system
 * display density.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Each instance keeps its own radius.
     */
    private float radius = 0f;

    public GlideRoundTransform() {
        this(4);
    }

    /**
     * Converts dp to pixels using the system density: at density 3.0, dp 4 gives a 12-pixel
     * radius; the no-argument constructor uses 4 dp.
     */
    public GlideRoundTransform(int dp) {
        super();
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the source exactly outWidth by outHeight, so the rounded rect in
        // roundCrop covers the whole output.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled bitmap of the same size and config when one exists, otherwise allocates
        // a new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rect equals the source size, so the shader maps source pixels one-to-one and only
        // the corner arcs are cut away.
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
