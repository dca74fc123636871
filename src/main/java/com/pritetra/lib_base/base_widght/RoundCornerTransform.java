/*
 * Picasso transformation that redraws a bitmap with rounded corners, with the radius taken from
 * the shorter side.
 */
package com.pritetra.lib_base.base_widght;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * Picasso 圆角图片：圆角半径是短边的 1/radiusCompression
 */
public class RoundCornerTransform implements Transformation {
    private final int radiusCompression;

    public RoundCornerTransform(int radiusCompression) {
        this.radiusCompression = radiusCompression;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        // Example: a 200×100 bitmap with radiusCompression 4 gives a radius of 100/4 = 25. Zero or
        // a negative value leaves square corners instead of dividing by zero.
        float radius = radiusCompression > 0 ? Math.min(w, h) / (float) radiusCompression : 0;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // The key includes the divisor, so Picasso caches each radius separately.
        return "roundcorner" + radiusCompression;
    }
}
