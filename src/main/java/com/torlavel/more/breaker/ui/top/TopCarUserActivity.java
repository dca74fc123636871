/*
 * Screen that hosts TopCarUserFragment inside the BaseJigsawActivityAttacher layout. Its
 * overridden hooks supply the fragment and a white title bar titled 找指南, and return null for the
 * bottom and cover views. The left button finishes the screen, and a right-button callback opens
 * TopSearchActivity.
 */
package com.torlavel.more.breaker.ui.top;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import car.more.worse.base.BaseJigsawActivityAttacher;
import car.more.worse.ui.UI;

import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.top.fragment.TopCarUserFragment;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.view.widget.TitleBar;

public class TopCarUserActivity extends BaseJigsawActivityAttacher {
    public static void start(Activity a){
        ActivityAttacher.startActivity(a, TopCarUserActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate so the system bar styling follows the base setup.
        UI.systembar(this);
    }

    @Override
    protected Fragment getFragment() {
        TopCarUserFragment fragment = new TopCarUserFragment();
        // The fragment shows a banner without search, caches under "top-1", a key separate from
        // TopCarLoverActivity's "top-2", and is marked as the first page.
        fragment.enableBanner(true).enableSearch(false).cacheFlag("top-1").setIsTheFirstPage(true);
        return fragment;
    }

    @Override
    protected View getTopView() {
        TitleBar titleBar = new TitleBar(getActivity());
        titleBar.title("找指南").titleColor2(Color.BLACK).leftButton(R.drawable.sel_back_black).bgColor(Color.WHITE)
                .callback(new TitleBar.Callback() {
                    @Override
                    public void onLeftButtonClicked(View v) {
                        finish();
                    }

                    @Override
                    public void onRightButtonClicked(int index, View v) {
                        TopSearchActivity.start(getActivity());
                    }
                });
        return titleBar;
    }

    @Override
    protected View getBottomView() {
        // Returns null, so no bottom view is supplied.
        return null;
    }

    @Override
    protected View getCoverView() {
        // Returns null, so no cover view is supplied.
        return null;
    }
}
