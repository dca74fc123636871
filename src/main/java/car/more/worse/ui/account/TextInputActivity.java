/*
 * Edits one line of text, here a nickname, and returns it to the caller through ActivityAttacher's
 * result callback. start() puts the old value in a SimpleBundle fetched from BundleManager,
 * launches the screen with the callback and slides it in from the bottom. onCreate fills the field
 * from that bundle. Saving hands back the trimmed, non-empty text and closes with a
 * slide-out-to-top transition. Bar colors and title-bar buttons depend on Core.isBreaker().
 */
package car.more.worse.ui.account;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import car.more.worse.Core;
import car.more.worse.base.BaseActivityAttacher;

import com.torlavel.more.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.BundleManager;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.lang.Async;
import org.torbevo.lang.Lang;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.widget.TitleBar;

public class TextInputActivity extends BaseActivityAttacher {
    protected TitleBar titlebar;
    protected TextView et;
    protected TextView tv_save;

    public static void start(Activity activity, String old, ActivityAttacher.OnResultCallBack callback) {
        SimpleBundle bundle = BundleManager.getDefault().fetch();
        bundle.putExtra("old", old);
        ActivityAttacher.startActivity(activity, TextInputActivity.class, bundle, callback);
        // The transition is set right after launching, so the new screen slides up from the bottom
        // while the caller holds still.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.hold_stand);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_textinput);

        titlebar = (TitleBar) id(R.id.titlebar);
        et = (TextView) id(R.id.et);
        tv_save = (TextView) id(R.id.tv_save);

        // Reads the value start() stored under "old" and shows it as the starting text.
        String old = (String) getBundle().getExtra("old");
        et.setText(old);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, so the screen stays open and a toast is
                // shown.
                if(Lang.isEmpty(et.getText().toString().trim())){
                    Toaster.toastShort("请输入有效昵称");
                }else{
                    // The callback receives the trimmed text before finish() runs, so the caller
                    // has the result when this screen closes.
                    getResultCallback().onResult(et.getText().toString().trim());
                    finish();
                    getActivity().overridePendingTransition(R.anim.hold_stand, R.anim.slide_out_to_top);
                }
            }
        });

        // Breaker users get a black title and a back button that closes with the same slide-out as
        // saving. Otherwise the left button is set to 0, and right-button index 1 closes the
        // screen through scrollToFinishActivity.
        if (Core.isBreaker()) {
            agent.enableSystemBarTakenByContent(false);
            agent.renderSystemBar(Lang.rcolor(R.color.theme_breaker), Lang.rcolor(R.color.theme_breaker));
            titlebar.title("修改昵称").titleColor2(Color.BLACK).leftButton(R.drawable.sel_back_black).bgColor(Lang.rcolor(R.color.theme_breaker)).callback(new TitleBar.Callback() {
                @Override
                public void onLeftButtonClicked(View v) {
                    finish();
                    getActivity().overridePendingTransition(R.anim.hold_stand, R.anim.slide_out_to_top);
                }

                @Override
                public void onRightButtonClicked(int i, View v) {

                }
            });
        } else {
            agent.enableSystemBarTakenByContent(false);
            agent.renderSystemBar(Lang.rcolor(R.color.theme_fixer), Lang.rcolor(R.color.theme_fixer));
            titlebar.title("修改昵称").leftButton(0).bgColor(Lang.rcolor(R.color.theme_fixer)).callback(new TitleBar.Callback() {
                @Override
                public void onLeftButtonClicked(View v) {

                }

                @Override
                public void onRightButtonClicked(int i, View v) {
                    if (i == 1) {
                        scrollToFinishActivity();
                    }
                }
            });
        }

        // The keyboard is requested one second after onCreate. et is cast to EditText here, so the
        // layout's R.id.et must be an EditText.
        Async.post(new Runnable() {
            @Override
            public void run() {
                AyoViewLib.showInputMethod(getActivity(), (EditText) et);
            }
        }, 1000);
    }
}
