/*
 * Shows an information page made of a text block and a web page, with the text, address, title and
 * theme colour all supplied by a subclass. onCreate colours the system bar and title bar with the
 * theme colour, sets up the WebView and loads the address with the session id as a request header.
 * Both title-bar buttons close the activity.
 */
package car.more.worse.ui.account;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import car.more.worse.UserInfo;
import car.more.worse.base.BaseActivityAttacher;

import com.torlavel.more.R;

import java.util.HashMap;
import java.util.Map;

import org.torbevo.lang.Lang;
import org.torbevo.view.widget.TitleBar;

public abstract class CarAboutActivity extends BaseActivityAttacher {

    protected TitleBar titlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_about);

        // The system bar is not drawn behind the content, and both of its colours come from the
        // subclass's theme colour.
        agent.enableSystemBarTakenByContent(false);
        agent.renderSystemBar(Lang.rcolor(getThemeColorResId()), Lang.rcolor(getThemeColorResId()));


        titlebar = id(R.id.titlebar);



        TextView tv_content = id(com.torlavel.more.R.id.tv_content);
        WebView wv_content = id(com.torlavel.more.R.id.wv_content);

        // JavaScript and DOM storage are enabled and the cache is bypassed. The encoding and cache
        // mode are each set twice, and the later calls decide the values in effect.
        WebSettings settings = wv_content.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setDefaultTextEncodingName("UTF -8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setNeedInitialFocus(false);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        tv_content.setText(getContent());
        // The sid header travels only with this initial loadUrl request; pages loaded afterwards
        // from inside the WebView don't carry it.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("sid",  UserInfo.sid());
        // 使用软件渲染
        wv_content.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        wv_content.loadUrl(getUrl(), headers);

        // Both the left and right title-bar buttons finish the activity.
        titlebar.title(getTitle()).leftButton(0).bgColor(Lang.rcolor(getThemeColorResId()))
                .rightButton(1, R.drawable.ic_account_cha).callback(new TitleBar.Callback() {
            @Override
            public void onLeftButtonClicked(View v) {
                finish();
            }

            @Override
            public void onRightButtonClicked(int which, View view) {
                finish();
            }
        });
    }

    /**
     * Subclasses provide the page address, title, text and theme colour, and onCreate reads each
     * of them once.
     */
    protected abstract String getUrl();

    protected abstract String getTitle();

    protected abstract String getContent();

    protected abstract int getThemeColorResId();
}
