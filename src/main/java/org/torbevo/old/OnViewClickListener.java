package org.torbevo.old;

import android.view.View;

/**
 * 列表条目里的View被点击
 */
public interface OnViewClickListener<T> {

    /**
     * @param position   条目位置
     * @param item       条目数据
     * @param targetView 被点的View
     * @param iv         附带的View（可能是null）
     */
    void onViewClicked(int position, T item, View targetView, View iv);
}
