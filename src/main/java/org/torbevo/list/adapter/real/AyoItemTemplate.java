/*
 * Describes one kind of list row: which items it claims, which layout it inflates and how it fills
 * a holder. AyoSoloAdapter asks the templates in order and gives each item to the first one that
 * claims it.
 */
package org.torbevo.list.adapter.real;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;

/**
 * 列表里一种条目的模板：认领哪些数据（isForViewType），用什么布局（getLayoutId），怎么填（onBindViewHolder）
 * 一个AyoSoloAdapter可以有多个模板，每条数据用第一个认领它的模板
 */
public abstract class AyoItemTemplate {

    protected Activity mActivity;

    public AyoItemTemplate(Activity activity) {
        this.mActivity = activity;
    }

    protected abstract int getLayoutId();

    public abstract boolean isForViewType(ItemBean item, int position);

    public abstract void onBindViewHolder(ItemBean item, int position, AyoViewHolder holder);

    public AyoViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates against the parent without attaching, so the parent's layout params apply and
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(mActivity).inflate(getLayoutId(), parent, false);
        return AyoViewHolder.bind(itemView);
    }
}
