/*
 * Wraps an activity's whole window content in a frame that can be dragged right from the left
 * edge, and finishes the activity once the content slides fully off. attachToActivity must run
 * after the window content exists. It moves the decor view's first child into this frame and
 * records it as the only draggable view. A ViewDragHelper handles the drag: while enabled, touch
 * events go to it. On release it settles the content either back to 0 or out to the full width.
 * computeScroll keeps that settle running until the position callback finishes the activity.
 */
package org.torbevo.layout.swipeback;

import android.app.Activity;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包住Activity的全部内容：从左边缘往右拖动界面，拖过三分之一（或快速甩）松手就关闭Activity
 */
public class SwipeBackLayout extends FrameLayout {

    private final Activity activity;
    private final ViewDragHelper dragHelper;
    private View content;
    private boolean enable = true;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Captures only the moved content view, only while enabled, and only when the
                // pointer first touched the left edge.
                return enable && child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the content between its resting position and one full width to the right.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A positive range makes the helper count horizontal movement past touch slop as a
                // drag, so a drag that begins on a clickable child can still be captured.
                return 1;
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Any rightward fling closes; otherwise the left edge must be past a third of the
                // width. Example: width 1080 and release at left 400 with no fling gives 400 >
                // 360, so the content slides out.
                boolean close = xvel > 0 || child.getLeft() > getWidth() / 3;
                dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                // Reaching the full width finishes the activity once, with no exit animation
                // because the content is already off screen; the isFinishing check stops repeated
                // finishes during the later settle frames.
                if (left >= getWidth() && !SwipeBackLayout.this.activity.isFinishing()) {
                    SwipeBackLayout.this.activity.finish();
                    SwipeBackLayout.this.activity.overridePendingTransition(0, 0);
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /** 把Activity的DecorView里的内容挪进来 */
    public void attachToActivity() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** 界面滑出去，然后关闭Activity */
    public void scrollToFinishActivity() {
        // Before attaching or before the first layout there is nothing to slide, so the activity
        // finishes at once.
        if (content == null || getWidth() == 0) {
            activity.finish();
            return;
        }
        dragHelper.smoothSlideViewTo(content, getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enable && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle started by a release or by scrollToFinishActivity;
        // without this call the content would stop mid-slide.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation();
    }
}
