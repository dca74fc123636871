/*
 * A vertical LinearLayout holding a header label, a scrollable view made by the subclass, and a
 * footer label, with both labels starting at height 0. onInterceptTouchEvent takes over a drag
 * once it passes the touch slop toward an allowed edge the view has reached. onTouchEvent then
 * grows that label to half the drag distance and, on release past the threshold, holds it open and
 * calls the listener. While refreshing, both handlers return false until onRefreshComplete
 * collapses the labels; subclasses supply the view and the two edge tests.
 */
package org.torbevo.view.listview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：头部提示 + 可滚动的View + 底部提示
 * 滚动View在顶部时下拉（或在底部时上拉）超过一定距离再松手，就回调OnRefreshListener2，
 * 加载完了调onRefreshComplete()收起提示
 * 布局里写在它里面的子View会加到可滚动的View里（比如ScrollView的内容）
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which pull directions are allowed; DISABLED makes both touch handlers return false at once.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullDown() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullUp() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Direction of the drag being handled: it stays NONE until the slop is passed toward an
     * allowed edge the view has reached.
     */
    private static final int NONE = 0, DOWN = 1, UP = 2;

    private final T mRefreshableView;
    private final TextView header, footer;
    /**
     * Label height in pixels that a release must reach to start a refresh; a label is also held at
     * this height while refreshing.
     */
    private final int threshold;
    private final int touchSlop;
    /**
     * False while the constructor adds its own three children, so addView passes them to this
     * layout; after that, added views are routed into the refreshable view.
     */
    private boolean inited = false;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing = false;
    private int pullDir = NONE;
    /**
     * Y of the last ACTION_DOWN, the origin for all drag distances in the gesture.
     */
    private float initY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 60dp in pixels, for example 180 at density 3.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = makeLabel();
        // Height 0 hides the labels until a drag, and the weight of 1 on the scrollable view gives
        // it all the remaining height.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // createRefreshableView runs from this superclass constructor, before any subclass field
        // initialisers, so implementations must not rely on their own fields.
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footer = makeLabel();
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        inited = true;
    }

    protected abstract T createRefreshableView(Context context);

    /** 滚动View是否已经在最顶上 */
    protected abstract boolean isReadyForPullStart();

    /** 滚动View是否已经到底 */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** 刷新或加载完成，收起提示 */
    public void onRefreshComplete() {
        // Also used to cancel a drag that ended short of the threshold; clearing refreshing lets
        // the touch handlers work again.
        refreshing = false;
        pullDir = NONE;
        setHeight(header, 0);
        setHeight(footer, 0);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children added later, such as those written inside this view in a layout, go into the
        // refreshable view; list views take their rows from adapters and views that are not
        // containers cannot hold children, so both throw.
        if (!inited) {
            super.addView(child, index, params);
        } else if (mRefreshableView instanceof ViewGroup && !(mRefreshableView instanceof AbsListView)) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a container");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while refreshing or disabled leaves the whole gesture to the child,
        // which keeps scrolling normally.
        if (mode == Mode.DISABLED || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initY = ev.getY();
                // A new gesture clears the direction so the choice from an earlier drag does not
                // carry over.
                pullDir = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initY;
                // The drag direction, the mode and the edge test must all agree: with a 24px slop,
                // a 30px downward drag is taken only when the mode allows pulling down and the
                // view is at its top.
                if (dy > touchSlop && mode.canPullDown() && isReadyForPullStart()) {
                    pullDir = DOWN;
                } else if (dy < -touchSlop && mode.canPullUp() && isReadyForPullEnd()) {
                    pullDir = UP;
                }
                // Returning true takes the rest of the gesture away from the child, so the
                // following moves arrive in onTouchEvent.
                return pullDir != NONE;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initY = ev.getY();
                // Claiming DOWN keeps the gesture coming here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initY;
                // The direction is also chosen here for gestures that reached onTouchEvent without
                // being intercepted; once set, it stays for the rest of the gesture.
                if (pullDir == NONE) {
                    if (dy > touchSlop && mode.canPullDown() && isReadyForPullStart()) pullDir = DOWN;
                    else if (dy < -touchSlop && mode.canPullUp() && isReadyForPullEnd()) pullDir = UP;
                }
                // 拉的距离打个对折，有阻力的感觉
                int h = (int) Math.max(0, (pullDir == DOWN ? dy : -dy) / 2);
                // The label height is half the drag toward the chosen edge and never negative: a
                // 150px pull down gives a 75px header, and dragging back past the start gives 0.
                // With a 180px threshold, the text changes at a 360px drag.
                if (pullDir == DOWN) {
                    setHeight(header, h);
                    header.setText(h >= threshold ? "松开刷新" : "下拉刷新");
                } else if (pullDir == UP) {
                    setHeight(footer, h);
                    footer.setText(h >= threshold ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a label that reached the threshold on a real ACTION_UP starts a refresh; a
                // cancel, or a drag with no direction or too short, collapses both labels.
                TextView label = pullDir == DOWN ? header : pullDir == UP ? footer : null;
                // The height comes from the layout params written by setHeight, not from the
                // measured size, so it reflects the last move even before layout has run.
                if (label != null && label.getLayoutParams().height >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh(pullDir);
                } else {
                    onRefreshComplete();
                }
                return true;
        }
        return false;
    }

    private void startRefresh(int dir) {
        // refreshing is set before the listener runs, so touches are ignored until
        // onRefreshComplete; the label snaps to the threshold height.
        refreshing = true;
        if (dir == DOWN) {
            setHeight(header, threshold);
            header.setText("正在刷新...");
            // With no listener the view still stays refreshing until onRefreshComplete is called.
            if (listener != null) listener.onPullDownToRefresh(this);
        } else {
            setHeight(footer, threshold);
            footer.setText("正在加载...");
            if (listener != null) listener.onPullUpToRefresh(this);
        }
    }

    private TextView makeLabel() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(0xFF999999);
        return tv;
    }

    /**
     * Requires params that are already set, which holds for both labels because the constructor
     * adds them with params.
     */
    private static void setHeight(View v, int h) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = h;
        v.setLayoutParams(lp);
    }

    /** 列表（ListView、GridView）是否在最顶上 */
    static boolean isAtTop(AbsListView lv) {
        Adapter adapter = lv.getAdapter();
        // An empty list, or one with no child views yet, counts as being at the top, so a pull can
        // start at once.
        if (adapter == null || adapter.isEmpty() || lv.getChildCount() == 0) return true;
        // The first item must be visible and its top must not be above the top padding, so a
        // partly scrolled first row does not count.
        return lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
    }

    /** 列表（ListView、GridView）是否到底了 */
    static boolean isAtBottom(AbsListView lv) {
        Adapter adapter = lv.getAdapter();
        // The same rule for empty lists applies as in isAtTop.
        if (adapter == null || adapter.isEmpty() || lv.getChildCount() == 0) return true;
        View last = lv.getChildAt(lv.getChildCount() - 1);
        // The last adapter item must be visible and its bottom must lie within the bottom padding.
        return lv.getLastVisiblePosition() >= adapter.getCount() - 1
                && last.getBottom() <= lv.getHeight() - lv.getPaddingBottom();
    }
}
