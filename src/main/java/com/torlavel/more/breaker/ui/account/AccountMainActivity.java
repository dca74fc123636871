/*
 * Fills the slots of the base jigsaw screen. The body is a ProfileFragment and the top view is a
 * white title bar with an empty title and a dark back button; no bottom or cover view is given.
 * start launches the screen through ActivityAttacher, and tapping back finishes the activity.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import car.more.worse.base.BaseJigsawActivityAttacher;
import car.more.worse.ui.UI;

import com.torlavel.more.breaker.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.view.widget.TitleBar;

public class AccountMainActivity extends BaseJigsawActivityAttacher {

    public static void start(Activity a){
        ActivityAttacher.startActivity(a, AccountMainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UI.systembar(this);
    }

    @Override
    protected Fragment getFragment() {
        return new ProfileFragment();
    }

    @Override
    protected View getTopView() {
        // Each call builds a new TitleBar bound to the host activity. Only the left button has
        // behaviour; the right-button callback is empty.
        TitleBar titleBar = new TitleBar(getActivity());
        titleBar.title("").leftButton(R.drawable.sel_back_black).bgColor(Color.WHITE)
                .callback(new TitleBar.Callback() {
                    @Override public void onLeftButtonClicked(View v) {
                        finish();
                    }
                    @Override public void onRightButtonClicked(int index, View v) {

                    }
                });
        return titleBar;
    }

    @Override
    protected View getBottomView() {
        return null;
    }

    @Override
    protected View getCoverView() {
        return null;
    }
}
