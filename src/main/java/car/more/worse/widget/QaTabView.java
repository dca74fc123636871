/*
 * Tab item that inflates an image, a label, a badge and a bottom marker into a FrameLayout.
 * Selection is shown by hiding the label and revealing the bottom marker. showSelectedMode2 also
 * resizes the image square between 32 dp and 50 dp.
 */
package car.more.worse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlavel.more.R;

import org.torbevo.core.log.log;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;
import org.torbevo.view.textview.BadgeView;

public class QaTabView extends FrameLayout {
    ImageView iv;
    TextView tv;
    BadgeView dot_top;
    View dot_bottom;

    /**
     * Image edge sizes in dp, converted to pixels with Display.dip2px on each call; selected is 50
     * dp square, unselected is 32 dp square.
     */
    private int ivInitSizeDp = 32;
    private int ivSelectedSizeDp = 50;

    public QaTabView(Context context) {
        super(context);
        init(context);
    }

    public QaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        inflate(context, R.layout.item_tab_my_qa, this);
        iv = (ImageView)findViewById(R.id.iv);
        tv = (TextView)findViewById(R.id.tv);
        dot_top = (BadgeView)findViewById(R.id.dot_top);
        dot_bottom = findViewById(R.id.dot_bottom);
    }

    public void setName(String name){
        tv.setText(name);
    }

    public void setProtrait(String url){
        VanGogh.paper(iv).paintSmallImage(url, null);
    }

    /**
     * Changes only visibility. The image keeps whatever size the last showSelectedMode2 call gave
     * it.
     */
    public void showSelectedMode(boolean enable){
        if(enable) {
            log.i("qa1111223", "enable");
            tv.setVisibility(GONE);
            dot_bottom.setVisibility(VISIBLE);
        }else {
            log.i("qa1111223", "disable");
            tv.setVisibility(VISIBLE);
            dot_bottom.setVisibility(GONE);
        }
    }

    public void showSelectedMode2(boolean enable){
        if(enable) {
            log.i("qa111122311111", "enable");
            tv.setVisibility(GONE);
            dot_bottom.setVisibility(VISIBLE);
             AyoViewLib.setViewSize(iv, Display.dip2px(ivSelectedSizeDp), Display.dip2px(ivSelectedSizeDp));
        }else {
            log.i("qa111122311111", "disable");
            tv.setVisibility(VISIBLE);
            dot_bottom.setVisibility(GONE);
            AyoViewLib.setViewSize(iv, Display.dip2px(ivInitSizeDp), Display.dip2px(ivInitSizeDp));
        }
    }

    /**
     * Only forwards to the framework. Selection state does not change any child view here; callers
     * drive that through showSelectedMode or showSelectedMode2.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);


    }
}
