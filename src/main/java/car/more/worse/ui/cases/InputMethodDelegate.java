/*
 * Hides the soft keyboard when the main layout is touched. attach only pairs the activity with the
 * layout. Nothing happens until setup installs the touch listener.
 */
package car.more.worse.ui.cases;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the soft keyboard when the page around the inputs is touched.
 */
public class InputMethodDelegate {

    private final Activity activity;
    private final View layoutMain;

    private InputMethodDelegate(Activity activity, View layoutMain) {
        this.activity = activity;
        this.layoutMain = layoutMain;
    }

    public static InputMethodDelegate attach(Activity activity, View layoutMain) {
        return new InputMethodDelegate(activity, layoutMain);
    }

    public void setup() {
        // Replaces any touch listener that was already set on layoutMain.
        layoutMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_DOWN, so one gesture hides the keyboard at most once.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    View focus = activity.getCurrentFocus();
                    if (focus != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                        // Also takes focus away from the input, so its cursor goes.
                        focus.clearFocus();
                    }
                }
                // Returning false leaves the touch unconsumed, so the layout's own click and
                // scroll handling still runs.
                return false;
            }
        });
    }
}
