/*
 * Keeps a copy of the first visible group's header drawn over the top of the expandable list while
 * it scrolls. The list registers itself as its own scroll listener, and each scroll calls
 * updateHeader, which has the OnHeaderUpdateListener fill the view for the first visible group and
 * moves it up as the next group's row arrives. The header is not a child: onMeasure and onLayout
 * size and place it by hand, dispatchDraw paints it after the rows, and dispatchTouchEvent turns a
 * release on it into a click on its group.
 */
package com.vdolrm.lrmutils.Widght;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 分组标题悬停在顶部的ExpandableListView。悬停的View由OnHeaderUpdateListener.getPinnedHeader()提供
 * （返回null则不悬停），滚动时用updatePinnedHeader()更新为第一个可见的分组，并被下一个分组顶上去。
 */
public class vdoPinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * The list calls getPinnedHeader once per setOnHeaderUpdateListener and calls
     * updatePinnedHeader on every scroll that has items, with the group index from
     * getFirstVisibleGroup.
     */
    public interface OnHeaderUpdateListener {
        /**
         * 悬停的View，返回null则不悬停
         */
        View getPinnedHeader();

        /**
         * 把悬停的View更新为第firstVisibleGroupPos个分组
         */
        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    /**
     * headerView is only set from this listener's getPinnedHeader, so a non-null headerView means
     * this listener is set as well; updateHeader relies on that.
     */
    private OnHeaderUpdateListener headerUpdateListener;
    private OnGroupClickListener groupClickListener;
    /**
     * Defaults to true, so a header tap toggles its group even before any click listener is set.
     */
    private boolean isHeaderGroupClickable = true;
    private View headerView;
    /**
     * Measured size of headerView, filled by onMeasure; both stay 0 until the first measure.
     */
    private int headerWidth;
    private int headerHeight;
    /**
     * Y of the header's top edge: 0 while pinned, negative while the next group pushes it up.
     * onLayout and the touch test both read it.
     */
    private int headerTop;

    public vdoPinnedHeaderExpandableListView(Context context) {
        super(context);
        // The list listens to its own scrolling; a later setOnScrollListener by a caller replaces
        // this listener and the header stops updating.
        setOnScrollListener(this);
    }

    public vdoPinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public vdoPinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerUpdateListener = listener;
        headerView = listener == null ? null : listener.getPinnedHeader();
        if (headerView != null) {
            // measureChild reads the layout params, so a header without any gets MATCH_PARENT
            // width and WRAP_CONTENT height.
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Fills the header for the current first group at once, without waiting for a scroll.
            updateHeader();
        }
        // Relayout so that onMeasure measures the new header.
        requestLayout();
    }

    /**
     * @param isHeaderGroupClickable 点击悬停的标题时是否当作点击了该分组
     */
    public void setOnGroupClickListener(OnGroupClickListener listener, boolean isHeaderGroupClickable) {
        // Kept for header taps, while super still gets it for taps on the group rows. The
        // inherited one-argument setter bypasses this field, so a listener set that way never sees
        // header taps.
        this.groupClickListener = listener;
        this.isHeaderGroupClickable = isHeaderGroupClickable;
        super.setOnGroupClickListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // headerView is not a child of the list, so it is measured here with the list's own
            // specs.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Always starts at x 0 and spans the measured width, shifted vertically by headerTop.
            headerView.layout(0, headerTop, headerWidth, headerTop + headerHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super so it lies over the rows; nothing is drawn while the adapter has no
        // groups.
        if (headerView != null && getFirstVisibleGroup() >= 0) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap on the pinned header counts as a tap on its group, when allowed.
        if (headerView != null && ev.getAction() == MotionEvent.ACTION_UP && ev.getY() >= headerTop && ev.getY() <= headerTop + headerHeight) {
            int group = getFirstVisibleGroup();
            if (group >= 0 && isHeaderGroupClickable) {
                // A listener returning true has handled the tap and the group stays as it is; with
                // no listener, or false, the group is toggled as a row click would toggle it.
                if (groupClickListener == null || !groupClickListener.onGroupClick(this, headerView, group, getExpandableListAdapter().getGroupId(group))) {
                    if (isGroupExpanded(group)) {
                        collapseGroup(group);
                    } else {
                        expandGroup(group);
                    }
                }
                // Consumed without calling super, so the row under the header does not also get
                // this release.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private int getFirstVisibleGroup() {
        // -1 when there is no adapter or no group; dispatchDraw, the touch test and updateHeader
        // all read that as "no header".
        if (getExpandableListAdapter() == null || getExpandableListAdapter().getGroupCount() == 0) {
            return -1;
        }
        // Maps the first visible flat row to its packed position and keeps the group part, so a
        // visible child row still yields its group.
        return getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
    }

    /**
     * 更新悬停标题的内容和位置：下一个分组的标题到达时把它往上推
     */
    private void updateHeader() {
        int group = getFirstVisibleGroup();
        if (headerView == null || group < 0) {
            return;
        }
        headerUpdateListener.updatePinnedHeader(headerView, group);
        // The next group's flat row, minus the first visible row, is its index among the shown
        // children; getChildAt gives null when that row is not on screen.
        int nextGroupFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
        View next = getChildAt(nextGroupFlat - getFirstVisiblePosition());
        // Example with headerHeight 40: a next row top of 25 gives headerTop -15, so the header
        // spans -15..25 and its bottom meets the next row; a top of 60, or no row on screen, gives
        // 0.
        headerTop = next != null && next.getTop() < headerHeight ? next.getTop() - headerHeight : 0;
        // Placed here at once, and invalidate redraws it through dispatchDraw without waiting for
        // a layout pass.
        headerView.layout(0, headerTop, headerWidth, headerTop + headerHeight);
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Skipped when the list is empty, so the header stays where it was.
        if (totalItemCount > 0) {
            updateHeader();
        }
    }
}
