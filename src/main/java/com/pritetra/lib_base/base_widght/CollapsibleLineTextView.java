/*
 * TextView that starts clamped to three lines with an end ellipsis and expands on tap only when
 * the last visible line is actually cut. setFullString resets it to collapsed. setExpanded
 * switches the line limit and notifies the listener every time, even when the state has not
 * changed. Nothing in the class collapses the text on a tap; only a call to setExpanded(false) or
 * setFullString does.
 */
package com.pritetra.lib_base.base_widght;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可折叠的文字：折叠时最多显示 COLLAPSED_LINES 行(末尾省略号)，点击被截断的文字展开全部。
 * 展开/折叠时回调 OnCollapseListener.onCllapse(展开后可折叠为 true)。
 */
public class CollapsibleLineTextView extends TextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;
    private OnCollapseListener onCollapseListener;

    public CollapsibleLineTextView(Context context) {
        this(context, null);
    }

    public CollapsibleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The END ellipsis is what makes getEllipsisCount report truncation in isEllipsized.
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(this);
    }

    public void setOnCollapseListener(OnCollapseListener onCollapseListener) {
        this.onCollapseListener = onCollapseListener;
    }

    /**
     * 设置全文，显示为折叠状态
     */
    public void setFullString(String fullString) {
        setText(fullString);
        setExpanded(false);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Integer.MAX_VALUE removes the line limit.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        if (onCollapseListener != null) {
            onCollapseListener.onCllapse(expanded);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on text that fits within three lines do nothing, and taps while expanded are
        // ignored.
        if (!expanded && isEllipsized()) {
            setExpanded(true);
        }
    }

    private boolean isEllipsized() {
        Layout layout = getLayout();
        // Before the first layout pass getLayout is null, so a tap at that point never expands.
        if (layout == null || layout.getLineCount() == 0) {
            return false;
        }
        // Only the last laid-out line can carry the END ellipsis, so checking that line alone
        // detects truncation.
        return layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
    }

    public interface OnCollapseListener {
        /**
         * @param isCollapse 为 true 时文字已展开，可以再折叠
         */
        void onCllapse(boolean isCollapse);
    }
}
