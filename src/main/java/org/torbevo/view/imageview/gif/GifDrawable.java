/*
 * A Drawable that decodes a GIF file into a Movie once and plays it in a loop, stretched to its
 * bounds. Each draw picks the frame from the time since the first draw, and animated files ask to
 * be drawn again.
 */
package org.torbevo.view.imageview.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.IOException;

/**
 * 播放gif文件的Drawable，画满bounds，循环播放
 */
public class GifDrawable extends Drawable {

    private final Movie movie;
    /**
     * 0 means not yet drawn; the first draw sets it to the current uptime.
     */
    private long startTime = 0;

    /**
     * @param filePath gif文件的本地路径
     * @throws IOException 文件不存在或不是gif
     */
    public GifDrawable(String filePath) throws IOException {
        Movie m = null;
        try {
            m = Movie.decodeFile(filePath);
        } catch (RuntimeException e) {
            // 解码失败，和decodeFile返回null一样处理
        }
        // A failed decode and a movie with no size are both reported as IOException, so callers
        // handle a single exception type.
        if (m == null || m.width() <= 0 || m.height() <= 0) {
            throw new IOException("not a gif: " + filePath);
        }
        movie = m;
    }

    @Override
    public void draw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) startTime = now;
        int duration = movie.duration();
        // Elapsed time modulo duration loops the animation: with a 1000ms duration, 2350ms after
        // the first draw shows the frame at 350ms. A duration of 0 always shows time 0.
        movie.setTime(duration > 0 ? (int) ((now - startTime) % duration) : 0);
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        // Each axis is scaled separately, so aspect ratio is not kept: a 100 by 50 GIF in 200 by
        // 200 bounds is scaled by 2 and 4.
        canvas.scale(getBounds().width() / (float) movie.width(), getBounds().height() / (float) movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Only animated files schedule another draw, so a single-frame image is not redrawn over
        // and over.
        if (duration > 0) invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return movie.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie.height();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
