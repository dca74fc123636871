/*
 * Configures the inherited about screen: it supplies the page address, a white theme colour and
 * empty content, and restyles the inherited title bar with a black title, a dark back arrow and a
 * white background. start opens the screen through ActivityAttacher, and the back button closes it
 * with finish.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import car.more.worse.ui.UI;
import car.more.worse.ui.account.CarAboutActivity;

import com.torlavel.more.breaker.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.view.widget.TitleBar;

public class AboutActivity extends CarAboutActivity {

    public static void start(Activity from) {
        ActivityAttacher.startActivity(from, AboutActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UI.systembar(getActivity());

        // titlebar is created by the superclass, so this styling has to come after super.onCreate.
        // The right-button callback does nothing.
        titlebar.title("关于扳扳").titleColor2(Color.BLACK).leftButton(R.drawable.sel_back_black).bgColor(Color.WHITE)
                .callback(new org.torbevo.view.widget.TitleBar.Callback() {
                    @Override
                    public void onLeftButtonClicked(View v) {
                        finish();
                    }

                    @Override
                    public void onRightButtonClicked(int index, View v) {

                    }
                });
    }

    @Override
    protected String getContent() {
        return "";
    }

    @Override
    protected int getThemeColorResId() {
        return R.color.white;
    }

    @Override
    protected String getUrl() {
        return "http://service.app-host.example/api.php?r=user/user/about";
    }

    @Override
    protected String getTitle() {
        return null;
    }
}
