/*
 * Builds in code a white vertical panel: a 44 dp grey bar with cancel on the left and confirm on
 * the right, above a WheelView. notifyDataSetChanged keeps the beans and hands the wheel only
 * their texts in the same order, so the wheel's index maps back to the same position in list.
 * Wheel stops and both buttons go to a single callback, and while none is set they do nothing.
 */
package car.more.worse.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.view.widget.WheelView;

/**
 * A wheel of beans under a bar with 取消 and 确定. Each item the wheel stops on is reported through
 * onSelected; the two buttons report onCancel and onOk.
 */
public class WheelPicker extends LinearLayout {

    /**
     * An item of the wheel; getText() is what it shows.
     */
    public interface SelectableBean {
        String getText();
    }

    public interface OnItemSelectedCallback {
        void onSelected(SelectableBean bean);

        void onOk();

        void onCancel();
    }

    private final WheelView wheel;
    /**
     * Starts empty so the index check in the wheel listener works before any data arrives.
     */
    private List<? extends SelectableBean> list = new ArrayList<>();
    private OnItemSelectedCallback callback;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView tv_cancel = button("取消", 0xFF999999);
        TextView tv_ok = button("确定", 0xFF30AAFE);
        bar.addView(tv_cancel, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        bar.addView(tv_ok, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        wheel = new WheelView(context);
        wheel.setOffset(2);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The index is checked against list, so an index with no bean behind it never
                // reaches list.get.
                if (callback != null && selectedIndex >= 0 && selectedIndex < list.size()) {
                    callback.onSelected(list.get(selectedIndex));
                }
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onCancel();
            }
        });
        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onOk();
            }
        });
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    private int dp(int v) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 16 dp at density 1.3 is 20.8
        // and becomes 21 rather than 20.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setCallback(OnItemSelectedCallback callback) {
        this.callback = callback;
    }

    public void notifyDataSetChanged(List<? extends SelectableBean> list) {
        // A null list is replaced by an empty one; the texts are collected in list order to keep
        // the wheel aligned with the beans.
        this.list = list == null ? new ArrayList<SelectableBean>() : list;
        List<String> texts = new ArrayList<>();
        for (SelectableBean b : this.list) {
            texts.add(b.getText());
        }
        wheel.setItems(texts);
    }

    public void setCurrentItem(int index) {
        wheel.setSeletion(index);
    }
}
