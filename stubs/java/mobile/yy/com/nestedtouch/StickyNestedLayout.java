// Stand-in for StickyNestedLayout's mobile.yy.com.nestedtouch.StickyNestedLayout (not on Maven Central): a vertical
// layout of three children, head, nav and content (in that order). Scrolling moves the head up until the nav
// sticks stickyOffsetHeight below the top; nested scrolls of the content (e.g. a RecyclerView) and drags on the
// head drive it, and listeners get the new scroll position.
package mobile.yy.com.nestedtouch;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class StickyNestedLayout extends LinearLayout implements NestedScrollingParent {
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private int stickyOffsetHeight;
    private float lastTouchY;

    public interface OnScrollListener {
        /** scrollY runs from 0 to getHeadViewHeight() - stickyOffsetHeight. */
        void onScroll(StickyNestedLayout view, int scrollX, int scrollY);
    }

    public StickyNestedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void setStickyOffsetHeight(int height) {
        stickyOffsetHeight = height;
        requestLayout();
    }

    public int getHeadViewHeight() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    private int maxScroll() {
        return Math.max(0, getHeadViewHeight() - stickyOffsetHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 3) return;
        // The content fills what is left below the stuck nav.
        View nav = getChildAt(1);
        View content = getChildAt(2);
        int contentHeight = getMeasuredHeight() - nav.getMeasuredHeight() - stickyOffsetHeight;
        content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, contentHeight), MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), getHeadViewHeight() + nav.getMeasuredHeight() + content.getMeasuredHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(maxScroll(), y)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : scrollListeners) {
            listener.onScroll(this, l, t);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /** Up: the head goes first. Down: the head comes back once the content is at its top. */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        boolean hideHead = dy > 0 && getScrollY() < maxScroll();
        boolean showHead = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideHead || showHead) {
            int before = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastTouchY - event.getY()));
                lastTouchY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
