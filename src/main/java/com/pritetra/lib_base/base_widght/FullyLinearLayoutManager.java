/*
 * Turns on auto-measure for a default vertical LinearLayoutManager, so a wrap_content RecyclerView
 * takes its height from its items.
 */
package com.pritetra.lib_base.base_widght;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在滚动布局中的 RecyclerView 用：高度为 wrap_content 时按全部 item 测量
 * (support 库的自动测量完成这件事)
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
