/*
 * Opens the stored IconDBean's url and title in InnerBrowserActivity whenever onItemClick is
 * called. The click arguments, the stored view and considerTopic don't affect the result, so every
 * call opens the same entry.
 */
package com.torlavel.more.breaker.ui.top;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import car.more.worse.model.bean.IconDBean;
import car.more.worse.ui.tool.InnerBrowserActivity;

public class OnFindClickListener {

    private IconDBean iconDBean;
    private Activity activity;
    private View listview;
    private boolean considerTopic;

    public OnFindClickListener(IconDBean iconDBean, Activity activity, View listview, boolean considerTopic) {
        this.iconDBean = iconDBean;
        this.activity = activity;
        this.listview = listview;
        this.considerTopic = considerTopic;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IconDBean icon = iconDBean;
        InnerBrowserActivity.start(activity, icon.url, icon.title);
    }
}
