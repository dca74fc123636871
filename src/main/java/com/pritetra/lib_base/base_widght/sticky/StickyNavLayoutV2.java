/*
 * Vertical layout that scrolls itself by up to the top view's height, so the nav bar reaches the
 * top edge and stays there while the ViewPager fills the rest. onMeasure makes the content taller
 * than the layout by exactly that height, onSizeChanged stores it as the limit, and scrollTo
 * clamps all scrolling to 0..mTopViewHeight. Intercept decides who owns a vertical drag,
 * onTouchEvent follows the finger and flings on release, and computeScroll plays the fling.
 */
package com.pritetra.lib_base.base_widght.sticky;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.pritetra.lib_base.R;

/**
 * 吸顶布局(竖直)：顶部 id_stickynavlayout_topview 随上滑移出，导航 id_stickynavlayout_indicator 吸顶，
 * id_stickynavlayout_viewpager 占满其余高度。顶部已移出且当前页的 id_stickynavlayout_innerscrollview
 * 不在顶部时，滑动交给内部列表。
 */
public class StickyNavLayoutV2 extends LinearLayout {
    private View mTop;
    private View mNav;
    private ViewPager mViewPager;
    /**
     * Scroll limit. It stays 0 until the first size change, so before layout scrollTo pins every
     * scroll to 0.
     */
    private int mTopViewHeight;

    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private float mLastY;
    private boolean mDragging;

    public StickyNavLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTop = findViewById(R.id.id_stickynavlayout_topview);
        mNav = findViewById(R.id.id_stickynavlayout_indicator);
        mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTop == null || mNav == null || mViewPager == null) {
            return;
        }
        // 顶部按内容测量，ViewPager 的高度 = 本布局高度 - 导航高度
        mTop.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        // Example: with a layout 1000 tall, a nav of 100 and a top of 300, the pager gets 900, and
        // the second measure pass uses that height.
        params.height = getMeasuredHeight() - mNav.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The reported height of 300+100+900 = 1300 exceeds the visible 1000 by the top's height,
        // which is the room that scrolling needs.
        setMeasuredDimension(getMeasuredWidth(), mTop.getMeasuredHeight() + mNav.getMeasuredHeight() + params.height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mTop != null) {
            mTopViewHeight = mTop.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                if (Math.abs(dy) > mTouchSlop) {
                    boolean topHidden = getScrollY() >= mTopViewHeight;
                    // Intercept while the top is still partly visible, in either direction. Also
                    // intercept when the top is hidden, the finger moves down and the current
                    // page's list is already at its top, so the header is pulled back. Otherwise
                    // the move goes to the child list.
                    if (!topHidden || (dy > 0 && !innerCanScrollUp())) {
                        // Resetting mLastY here makes onTouchEvent measure its first step from the
                        // point of interception, not from the down event.
                        mLastY = y;
                        mDragging = true;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a fling stops it, so the content stays under the finger.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // A finger moving down (dy > 0) scrolls toward 0 and reveals the top. scrollBy
                    // goes through scrollTo, so the result is clamped.
                    scrollBy(0, (int) -dy);
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityY = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinimumVelocity) {
                        // Velocity is negated for the same reason as dy: a downward swipe gives a
                        // positive velocity and must lower scrollY.
                        fling(-velocityY);
                    }
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void endDrag() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void fling(int velocityY) {
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mTopViewHeight);
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = 0;
        }
        if (y > mTopViewHeight) {
            y = mTopViewHeight;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame takes the scroller's current position and invalidates again until
            // computeScrollOffset reports that the fling has finished.
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * ViewPager 当前页中的内部列表能否继续向上滚动
     */
    private boolean innerCanScrollUp() {
        if (mViewPager == null) {
            return false;
        }
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View page = mViewPager.getChildAt(i);
            // The page whose left edge matches the pager's scroll offset is the one shown now.
            if (page.getLeft() - mViewPager.getScrollX() == 0) {
                View inner = page.findViewById(R.id.id_stickynavlayout_innerscrollview);
                // canScrollVertically(-1) is true while the list has content above its visible
                // part. A page without that id counts as being at the top, so the header can be
                // pulled down.
                return inner != null && inner.canScrollVertically(-1);
            }
        }
        return false;
    }
}
