/*
 * Watches raw touch events for a downward pull that both starts and ends while the list is
 * scrolled to its very top. downY holds the start point, or -1 when the press began away from the
 * top or the gesture is over. Every event still goes on to the normal ListView handling, so
 * scrolling is unchanged.
 */
package com.fentalin.imui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 聊天列表：已经在最顶上时再往下拉一段（48dp），松手时通知OnRefreshListenerHeader（加载更早的消息）。
 */
public class DropdownListView extends ListView {

    public interface OnRefreshListenerHeader {
        void onRefresh();
    }

    private OnRefreshListenerHeader onRefreshListenerHead;
    private float downY = -1;

    public DropdownListView(Context context) {
        super(context);
    }

    public DropdownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropdownListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListenerHead(OnRefreshListenerHeader onRefreshListenerHead) {
        this.onRefreshListenerHead = onRefreshListenerHead;
    }

    private boolean isAtTop() {
        // Counts as the top when the first item is the first visible one and its top edge has not
        // moved above the padding. An empty list always counts as the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                float pulled = ev.getY() - downY;
                // Converts 48dp to pixels: at density 3.0 the finger must end more than 144 px
                // below where it went down.
                if (downY >= 0 && isAtTop() && pulled > 48 * getResources().getDisplayMetrics().density
                        && onRefreshListenerHead != null) {
                    onRefreshListenerHead.onRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
