/*
 * Drives an ImageView's matrix for zoom and pan. baseMatrix fits the drawable, centred, into the
 * view; suppMatrix holds the user's zoom and pan on top of that; drawMatrix is their product,
 * which the view draws with. Touch events feed a ScaleGestureDetector for pinch and a
 * GestureDetector for drag, double tap and single tap. Each gesture changes suppMatrix and then
 * calls apply, which clamps the result to the view edges and pushes drawMatrix to the view. update
 * resets both matrices when the drawable or the view size changes, so a scale of 1 always means
 * the fitted size.
 */
package org.torbevo.imageview.photo;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给ImageView加上看图的手势：图片先居中完整显示，双指缩放（1到3倍），放大后可拖动，双击在1倍和2倍间切换，
 * 单击回调OnPhotoTapListener（点在图上时给出在图上的相对位置0到1）
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnPhotoTapListener {
        /** x、y是点击位置在图片上的比例，0到1 */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    /**
     * Upper bound of suppMatrix's scale relative to the fitted size; the gestures keep the lower
     * bound at 1.
     */
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch array reused by getScale, so reading the matrix allocates nothing.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // The view only uses setImageMatrix when the scale type is MATRIX.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float f = detector.getScaleFactor();
                // Clamps the factor so the total scale stays within 1 to MAX_SCALE: at scale 2.5 a
                // pinch factor of 1.5 would give 3.75, so f becomes 3 / 2.5 = 1.2.
                if (scale * f > MAX_SCALE) f = MAX_SCALE / scale;
                if (scale * f < 1f) f = 1f / scale;
                // Scaling about the focus point keeps the spot between the fingers still.
                suppMatrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags are ignored while a pinch is running, so the fingers' movement does not
                // both zoom and pan.
                if (scaleDetector.isInProgress()) return false;
                // dx and dy are the distance from the current point back to the previous one, so
                // moving the image by their negation makes it follow the finger.
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between 1 and 2: below 1.5 it goes to 2, otherwise back to 1. f is the
                // factor from the current scale, so 1 to 2 gives f = 2 and 3 to 1 gives f = 1/3.
                float target = getScale() < 1.5f ? 2f : 1f;
                float f = target / getScale();
                suppMatrix.postScale(f, f, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener == null) return false;
                // getDisplayRect returns the shared displayRect field, so r is only valid until
                // the next call.
                RectF r = getDisplayRect();
                if (r != null && r.contains(e.getX(), e.getY())) {
                    // Converts the tap to a fraction of the shown image: with r spanning 100 to
                    // 500 horizontally, a tap at x = 200 gives 0.25.
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
                } else {
                    photoTapListener.onOutsidePhotoTap();
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /** 图片或大小变了：回到居中完整显示 */
    public void update() {
        Drawable d = imageView.getDrawable();
        // Padding is removed so the fit targets the content area.
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // With no drawable, a view not yet laid out, or a drawable without intrinsic size,
        // baseMatrix stays the identity.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        // apply still runs so that the view receives the reset matrix.
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a drawable the event is not consumed, so the view's own touch handling still
        // gets it.
        if (imageView.getDrawable() == null) return false;
        // The scale detector goes first, so isInProgress is already current when onScroll checks
        // it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 放大了就不让ViewPager之类的父View抢走拖动
        v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        // Always consuming the event keeps the rest of the gesture coming to this listener.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of size re-fits; a move that keeps the same size leaves the current zoom
        // alone.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) update();
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // Reading only MSCALE_X is enough because suppMatrix only ever gets uniform scales and
        // translations.
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) return null;
        // Same product as apply builds, mapped onto the drawable's bounds to find where the image
        // sits on screen.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** 不让图片拖出边界：比View小的方向居中，比View大的方向边缘不离开View */
    private void apply() {
        RectF r = getDisplayRect();
        if (r != null) {
            int vw = imageView.getWidth(), vh = imageView.getHeight();
            float dx = 0, dy = 0;
            // Example: view 1000 wide and image 600 wide at left 100 gives dx = (1000 - 600) / 2 -
            // 100 = 100, which centres it. Image 2000 wide at left 50 gives dx = -50, which pulls
            // its left edge back to the view's edge.
            if (r.width() <= vw) dx = (vw - r.width()) / 2 - r.left;
            else if (r.left > 0) dx = -r.left;
            else if (r.right < vw) dx = vw - r.right;
            if (r.height() <= vh) dy = (vh - r.height()) / 2 - r.top;
            else if (r.top > 0) dy = -r.top;
            else if (r.bottom < vh) dy = vh - r.bottom;
            // The correction goes into suppMatrix so the next gesture starts from the clamped
            // position.
            suppMatrix.postTranslate(dx, dy);
        }
        // drawMatrix is rebuilt here because getDisplayRect computed it before the shift.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
