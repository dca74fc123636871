/*
 * Puts a single notification bar, with text and an optional spinner, into a FrameLayout supplied
 * by the caller.
 */
package car.more.worse.ui.prompt;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlavel.more.R;

public class NotifyDelegate {

    public static void notify(Activity context, FrameLayout fmRootView, boolean showSpinner, String str) {
        // The frame is emptied first, so repeated calls replace the bar instead of stacking bars.
        clearNotify(context, fmRootView);
        View barView = View.inflate(context, R.layout.layout_notify_bar, null);
        fmRootView.addView(barView);
        barView.bringToFront();
        TextView tv_content = (TextView) barView.findViewById(R.id.tv_content);
        tv_content.setText(str);
        View view = barView.findViewById(R.id.avi);
        view.setVisibility(showSpinner ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes every child of the frame, not only the bars added by notify.
     */
    public static void clearNotify(Activity context, FrameLayout fmRootView) {
        fmRootView.removeAllViews();
    }
}
