/*
 * Pull-to-refresh container that adds load-more on top of SwipeRefreshLayout. A refresh comes from
 * the layout's own gesture or from autoMyRefresh, and both go through startRefresh, which clears
 * the load-more flags. Load-more is triggered by an upward drag seen in dispatchTouchEvent and by
 * scroll changes that follow such a drag. Both paths call loadMoreIfAtBottom, whose guards allow
 * at most one load in flight. Only refreshComplete, refreshCompleteWithNoMoreData and startRefresh
 * reset the flags.
 */
package com.pritetra.lib_base.base_widght;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

/**
 * 下拉刷新、上拉加载更多的容器，内部放一个可滚动的 View(ListView/RecyclerView/ScrollView ...)。
 * 下拉刷新由 SwipeRefreshLayout 完成；上拉时内容已滚到底部则回调 onPtrLoadMore。
 * 加载结束调用 refreshComplete()，没有更多数据时调用 refreshCompleteWithNoMoreData()，
 * 之后不再加载更多，直到下一次刷新。
 */
public class GeneralPTRView extends SwipeRefreshLayout {

    public enum PTRTYPE {
        /**
         * 下拉刷新与上拉加载
         */
        BOTH,
        /**
         * 只有下拉刷新
         */
        REFRESH_ONLY,
        /**
         * 只有上拉加载
         */
        LOADMORE_ONEY,
        /**
         * 都没有
         */
        NONE
    }

    public interface OnPtrListener {
        void onPtrRefresh();

        void onPtrLoadMore();
    }

    private OnPtrListener onPtrListener;
    /**
     * loadingMore is set when onPtrLoadMore fires and cleared by refreshComplete or a new refresh.
     * noMoreData blocks load-more until the next refresh.
     */
    private boolean loadMoreEnabled;
    private boolean loadingMore;
    private boolean noMoreData;
    /**
     * 最近一次手势是向上拖动(手指上移)，用于惯性滑动到底部时加载更多
     */
    private boolean draggedUp;
    /**
     * Y position of the last ACTION_DOWN, compared with move events to detect an upward drag past
     * touchSlop.
     */
    private float downY;
    private final int touchSlop;

    public GeneralPTRView(Context context) {
        this(context, null);
    }

    public GeneralPTRView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The pull-down gesture stays off until setOnPtrListener enables it for BOTH or
        // REFRESH_ONLY.
        setEnabled(false);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
    }

    public void setOnPtrListener(PTRTYPE type, OnPtrListener listener) {
        this.onPtrListener = listener;
        // setEnabled controls only the pull-down gesture, and loadMoreEnabled controls load-more
        // separately. LOADMORE_ONEY therefore disables pull-down while keeping load-more, and NONE
        // turns both off.
        setEnabled(type == PTRTYPE.BOTH || type == PTRTYPE.REFRESH_ONLY);
        loadMoreEnabled = type == PTRTYPE.BOTH || type == PTRTYPE.LOADMORE_ONEY;
    }

    public void setEnableNestedScroll(boolean enable) {
        setNestedScrollingEnabled(enable);
    }

    /**
     * 显示刷新状态并回调 onPtrRefresh
     */
    public void autoMyRefresh() {
        // setRefreshing(true) does not call the OnRefreshListener, so startRefresh is invoked here
        // directly.
        setRefreshing(true);
        startRefresh();
    }

    /**
     * 刷新或加载更多结束
     */
    public void refreshComplete() {
        setRefreshing(false);
        loadingMore = false;
    }

    /**
     * 加载结束且没有更多数据
     */
    public void refreshCompleteWithNoMoreData() {
        refreshComplete();
        noMoreData = true;
    }

    private void startRefresh() {
        // A refresh reloads the list from the start, so the no-more-data state and any pending
        // load-more are cleared before the listener runs.
        noMoreData = false;
        loadingMore = false;
        if (onPtrListener != null) {
            onPtrListener.onPtrRefresh();
        }
    }

    private void loadMoreIfAtBottom() {
        // Skips when load-more is off, a load is already running, the data is exhausted, a refresh
        // is showing or no listener is set.
        if (!loadMoreEnabled || loadingMore || noMoreData || isRefreshing() || onPtrListener == null) {
            return;
        }
        View target = getTarget();
        // canScrollVertically(1) is false once the content cannot move further down, meaning it is
        // at the bottom or shorter than the container.
        if (target == null || target.canScrollVertically(1)) {
            return;
        }
        // The flag is set before the callback, so further move or scroll events cannot start a
        // second load while this one runs.
        loadingMore = true;
        onPtrListener.onPtrLoadMore();
    }

    /**
     * SwipeRefreshLayout 自己的刷新圈是第一个子View，内容是最后一个
     */
    private View getTarget() {
        // Fewer than two children means no content has been added yet, and the null stops
        // load-more.
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                draggedUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The finger must move up by more than touchSlop. With a 16 px slop, a down at 500
                // followed by a move at 480 is a 20 px upward drag and counts.
                if (downY - ev.getY() > touchSlop) {
                    draggedUp = true;
                    loadMoreIfAtBottom();
                }
                break;
            default:
                break;
        }
        // Every event still reaches SwipeRefreshLayout, so this tracking never consumes touches.
        return super.dispatchTouchEvent(ev);
    }

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // The listener sees scroll changes anywhere in the window, including a fling that
            // reaches the bottom after the finger lifts. draggedUp restricts it to the period
            // after an upward drag, until the next ACTION_DOWN resets the flag.
            if (draggedUp) {
                loadMoreIfAtBottom();
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added on each attach and removed on detach, so the observer never keeps
        // a detached view.
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }
}
