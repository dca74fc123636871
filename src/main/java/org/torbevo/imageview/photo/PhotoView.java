/*
 * An ImageView that hands all touch handling to a PhotoViewAttacher created in its constructor,
 * and re-fits the picture through attacher.update whenever a new drawable or resource is set.
 */
package org.torbevo.imageview.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 看图用的ImageView，手势见PhotoViewAttacher
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Creating the attacher here switches the scale type to MATRIX and takes over the view's
        // touch and layout-change listeners.
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 构造时（布局里的src）attacher还没有
        if (attacher != null) attacher.update();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) attacher.update();
    }
}
