/*
 * Builds the view that AwesomeTextHandler puts in place of a matched title tag. The brackets are
 * stripped and the text is sized in sp, while the padding and corner radius scale with screen
 * density.
 */
package car.more.worse.ui.jifen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.torbevo.view.textview.awesome.AwesomeTextHandler;

/**
 * Draws a tag of a product title (such as [抽奖]) as white text on a red rounded label.
 */
public class JFItemTitleRenderer implements AwesomeTextHandler.ViewSpanRenderer {

    @Override
    public View getView(String text, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(context);
        tv.setText(text.replace("[", "").replace("]", ""));
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // 3 dp of side padding, truncated to whole pixels: density 2 gives 6, and density 1.5
        // gives 4.5, which becomes 4.
        int p = (int) (3 * density);
        tv.setPadding(p, 0, p, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE60012);
        bg.setCornerRadius(2 * density);
        tv.setBackgroundDrawable(bg);
        return tv;
    }
}
