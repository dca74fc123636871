/*
 * Static helpers for the look all screens share. The theme colour is picked on each call from
 * Core.isBreaker (theme_breaker or theme_fixer), and systembar and titlebar both paint with it. A
 * screen therefore always matches the app role that is active at that moment.
 */
package car.more.worse.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import car.more.worse.Core;

import com.torlavel.more.R;

import org.torbevo.core.activity.AyoActivity;
import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.lang.Lang;
import org.torbevo.view.widget.TitleBar;

/**
 * The look the screens share: the system bars and the title bar in the theme colour of the app
 * (the car owner's or the technician's).
 */
public class UI {

    private static int themeColor() {
        return Lang.rcolor(Core.isBreaker() ? R.color.theme_breaker : R.color.theme_fixer);
    }

    /**
     * The content keeps clear of the status bar, and both bars take the theme colour. Call it after
     * setContentView.
     */
    public static void systembar(Activity activity) {
        // An activity that is not an AyoActivity is left as it is.
        if (activity instanceof AyoActivity) {
            AyoActivity a = (AyoActivity) activity;
            a.enableSystemBarTakenByContent(false);
            a.renderSystemBar(themeColor(), themeColor());
        }
    }

    public static void systembar(ActivityAttacher attacher) {
        // Uses the attacher's host activity, so the host gets the same bars as a plain activity.
        systembar(attacher.getActivity());
    }

    /**
     * Title, a back button that closes the screen, and the theme colour; the car owner's title bar
     * has black text on its light blue. A screen that needs more sets its own callback afterwards.
     */
    public static void titlebar(final Context context, TitleBar titlebar, String title) {
        titlebar.title(title);
        // The title colour is changed only for the car owner's app. The technician's app keeps the
        // TitleBar's default title colour.
        if (Core.isBreaker()) {
            titlebar.titleColor2(Color.BLACK);
        }
        // This callback replaces any earlier one on the same TitleBar. A screen that wants its own
        // buttons must set its callback after calling this.
        titlebar.leftButton(0)
                .bgColor(themeColor())
                .callback(new TitleBar.Callback() {
                    @Override
                    public void onLeftButtonClicked(View v) {
                        // Closes only when the context is an Activity. For any other context the
                        // back button does nothing.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }

                    @Override
                    public void onRightButtonClicked(int index, View v) {
                    }
                });
    }
}
