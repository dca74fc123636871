/*
 * Extends the app's MenuItem row with two views placed into its right-side container at
 * construction. A hidden red dot goes at the front, and an ImageView goes just before the last
 * child. Both are built in code with sizes in dp and are reached through setIsMessage and
 * getRightImageView. The three-argument setMenuInfo adds a click listener for the whole row to the
 * parent's title and icon setup.
 */
package car.more.worse.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlavel.more.R;

/**
 * The settings row of the older screens: the running app's row (title, right text, indicator) plus a
 * click listener given with the title, an image on the right (an avatar), and a red dot for unread
 * messages.
 */
public class MenuItem extends com.torlavel.more.breaker.widght.MenuItem {

    private final ImageView iv_right_image;
    private final View v_message;

    public MenuItem(Context context) {
        this(context, null);
    }

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density is truncated to an int, so at 1.5 the 8 dp dot is 8 pixels and at 3.0 it is 24.
        int dp = (int) getResources().getDisplayMetrics().density;
        ViewGroup right = (ViewGroup) findViewById(R.id.ll_right);

        v_message = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        v_message.setBackgroundDrawable(dot);
        v_message.setVisibility(GONE);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(8 * dp, 8 * dp);
        dotParams.rightMargin = 6 * dp;
        // Index 0 puts the dot before every other view on the right side.
        right.addView(v_message, 0, dotParams);

        iv_right_image = new ImageView(context);
        iv_right_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // before the indicator, the last view of the right side
        right.addView(iv_right_image, right.getChildCount() - 1, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenuInfo(String title, int iconRes, View.OnClickListener listener) {
        setMenuInfo(title, iconRes);
        // The listener goes on the whole row, not on one child.
        setOnClickListener(listener);
    }

    public ImageView getRightImageView() {
        return iv_right_image;
    }

    /**
     * true shows the red dot of unread messages.
     */
    public void setIsMessage(boolean isMessage) {
        v_message.setVisibility(isMessage ? VISIBLE : GONE);
    }
}
