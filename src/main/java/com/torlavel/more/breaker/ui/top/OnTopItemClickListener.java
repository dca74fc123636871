/*
 * Opens TopDetailActivity for the stored Top article, passing its id and the article itself. The
 * click arguments and the other stored fields are ignored, so every call opens the same article.
 */
package com.torlavel.more.breaker.ui.top;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import car.more.worse.model.bean.top.Top;

public class OnTopItemClickListener {

    private Top article;
    private Activity activity;
    private View listview;
    private boolean considerTopic;

    public OnTopItemClickListener(Top article, Activity activity, View listview, boolean considerTopic) {
        this.article = article;
        this.activity = activity;
        this.listview = listview;
        this.considerTopic = considerTopic;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Top article = this.article;
        TopDetailActivity.start(activity, article.id, article);
    }
}
