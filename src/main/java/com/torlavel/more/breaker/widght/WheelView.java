/*
 * A ScrollView holding one column of fixed-height rows: offset blank rows, then the items, then
 * offset blank rows again. The view shows twice offset plus one rows. Scroll position alone
 * decides selectedIndex, so any scroll, whether by finger, fling or smoothScrollTo, updates the
 * index and the row colors. Only the release of a touch reports to the listener, after docking on
 * a whole row.
 */
package com.torlavel.more.breaker.widght;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：竖排文字，中间一行为选中项，松手后停靠到最近一行并回调 OnWheelViewListener。
 * offset 为选中行上下各显示的行数。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        /**
         * selectedIndex is the item's index in the list given to setItems.
         */
        void onSelected(int selectedIndex, String item);
    }

    private static final int ITEM_HEIGHT_DP = 40;
    private static final int SELECTED_COLOR = Color.parseColor("#2C2C2C");
    private static final int NORMAL_COLOR = Color.parseColor("#BBBBBB");

    private final LinearLayout container;
    private final int itemHeight;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // 40 dp in pixels, for example 80 px at density 2. Every row height and every scroll
        // calculation uses this value.
        itemHeight = (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    /**
     * 选中行上下各显示的行数，需在 setItems 之前设置
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> list) {
        items.clear();
        // The items are copied, so later changes to the caller's list do not reach the wheel until
        // setItems runs again.
        items.addAll(list);
        container.removeAllViews();
        // Blank rows above and below let the first and last items reach the middle row.
        for (int i = 0; i < offset; i++) {
            container.addView(createItem(""));
        }
        for (String item : items) {
            container.addView(createItem(item));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createItem(""));
        }
        // The height is set only when layout params already exist. With offset 1 and 80 px rows it
        // becomes 240 px.
        if (getLayoutParams() != null) {
            getLayoutParams().height = itemHeight * (offset * 2 + 1);
        }
        // Resets the selection to the first item without calling the listener.
        setSeletion(0);
    }

    private TextView createItem(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setSingleLine(true);
        tv.setText(text);
        return tv;
    }

    /**
     * Selects at once, so getSeletedItem returns it before the wheel has scrolled there.
     */
    public void setSeletion(final int position) {
        if (items.isEmpty()) {
            return;
        }
        // Out-of-range positions are clamped to the first or last item.
        selectedIndex = Math.max(0, Math.min(items.size() - 1, position));
        refreshColors();
        // The scroll is posted so it runs after the rows added above have been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                // Scrolling down by selectedIndex rows puts that item in the middle row, because
                // offset blank rows sit above it.
                smoothScrollTo(0, selectedIndex * itemHeight);
            }
        });
    }

    /**
     * 当前选中的文字；没有选项时为 ""
     */
    public String getSeletedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (items.isEmpty()) {
            return;
        }
        // The top visible row, rounded to the nearest whole row, is the selected item. With 80 px
        // rows, t = 130 gives 1.625, which rounds to 2. Clamping covers overscroll past either
        // end.
        selectedIndex = Math.max(0, Math.min(items.size() - 1, Math.round((float) t / itemHeight)));
        refreshColors();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // Release or cancel schedules one dock-and-report 200 ms later, using selectedIndex as
        // scrolling has left it by then. The report happens even if the item did not change.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // After the fling settles, the wheel docks on the nearest row and reports it.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0, selectedIndex * itemHeight);
                    if (listener != null && !items.isEmpty()) {
                        listener.onSelected(selectedIndex, items.get(selectedIndex));
                    }
                }
            }, 200);
        }
        return handled;
    }

    /**
     * Child i is highlighted when it equals selectedIndex + offset, which skips the leading blank
     * rows. Blank rows always get the normal color.
     */
    private void refreshColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex + offset ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
