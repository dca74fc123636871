/*
 * Shows a web page under a title bar. start() puts the url and title into a SimpleBundle taken
 * from BundleManager's default instance and launches this screen through ActivityAttacher.
 * onCreate then reads both values back, loads the url into the WebView and sets the title. Either
 * title-bar button closes the screen.
 */
package car.more.worse.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import car.more.worse.base.BaseActivityAttacher;

import com.torlavel.more.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.BundleManager;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.lang.Lang;
import org.torbevo.view.widget.TitleBar;

public class RuleActivity extends BaseActivityAttacher {

    /**
     * onCreate calls toString() on both values, so a null url or title makes the screen fail when
     * it opens.
     */
    public static void start(Activity ctx, String url, String title) {
        SimpleBundle bundle = BundleManager.getDefault().fetch();
        bundle.putExtra("url", url);
        bundle.putExtra("title", title);
        ActivityAttacher.startActivity(ctx, RuleActivity.class, bundle, null);
    }

    protected TitleBar titlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_about);

        titlebar = (TitleBar) id(R.id.titlebar);
        WebView wv_content = (WebView) id(R.id.wv_content);
        wv_content.loadUrl(getBundle().getExtra("url").toString());
        titlebar.title(getBundle().getExtra("title").toString())
                .leftButton(0)
                .bgColor(Lang.rcolor(R.color.theme_fixer))
                .rightButton(1, R.drawable.ic_account_cha)
                .callback(new TitleBar.Callback() {
                    @Override
                    public void onLeftButtonClicked(View view) {
                        finish();
                    }

                    @Override
                    public void onRightButtonClicked(int i, View view) {
                        finish();
                    }
                });
    }
}
