/*
 * Runs as a dialog-styled activity that shows an optional title, content, tip, close icon and up
 * to two action buttons, all described by extras, and reports which control closed it. Callers use
 * startForActivity or startForFragment, which copy a UniversialDialogBean into extras through
 * putDialogExtras. initEvent reads those extras back and sets visibility and styles. onClick and
 * onBackPressed return result code 200 with KEY_BUTTON_ID and the caller's KEY_OTHERS bundle, so
 * callers must compare against 200 rather than RESULT_OK. Some click paths also post EventBus
 * events.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_ui.BaseMainFragment;
import com.pritetra.lib_base.base_utils.Constant;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.event.ServiceTimeOverEvent;
import com.torlavel.more.breaker.event.AskAgainEvent;
import com.torlavel.more.breaker.ui.account.LoginActivity;

import org.greenrobot.eventbus.EventBus;

public class UniversialDialog extends BaseGeneralActivity {

    public final static String KEY_OK_BUTTON_LIST = "okbuttonlist";// 按钮文字
    public final static String KEY_OK_BUTTON_STYLE = "okbuttonstyle";// 按钮样式
    public final static String KEY_OTHERS = "others";// 传递数据
    public final static String KEY_BUTTON_ID = "button_id";// 点击按钮ID
    public final static String KEY_TITLE = "title";// 第一行文字
    public final static String KEY_CONTENT = "content";// 第二行文字
    public final static String KEY_TIP = "tip";// 提示文字
    public final static String KEY_LOGIN_OUT = "login_out";// 是否退出登录
    public final static String KEY_TOUCH_FINISH = "touch_finish";// 是否可以触摸取消弹窗
    public final static String KEY_NEED_CLOSE_IMV = "needCloseImv";// 是否需要close按钮标识

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_ok1)
    TextView tvOk1;
    @Bind(R.id.tv_ok2)
    TextView tvOk2;
    @Bind(R.id.middle_view)
    View middleView;
    @Bind(R.id.view_ok)
    View view_ok;
    @Bind(R.id.imv_close)
    ImageView imv_close;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    /**
     * Holds what initEvent read from the intent; onClick later uses okButtonTexts and otherExtras,
     * so both must be set before any click.
     */
    private String[] okButtonTexts;
    private int[] okButtonStyles;
    private Bundle otherExtras;
    private boolean loginOut = false;
    private String titleText = "";
    private String contentText = "";
    private String tipText = "";
    private boolean needCloseImv = true;
    private boolean touchFinish = false;//是否触摸外部关闭

    /**
     * Opens the dialog for a result without a transition when the caller is a BaseActivity, and
     * otherwise through the platform's default startActivityForResult.
     */
    public static void startForActivity(Activity context, UniversialDialogBean bean, int requestCode) {
        Intent intent = new Intent(context, UniversialDialog.class);
        putDialogExtras(bean, intent);
        if(context instanceof BaseActivity){
            ((BaseActivity)context).startActivityForResultNoAnim(intent, requestCode);
        }else {
            context.startActivityForResult(intent, requestCode);
        }
    }

    public static void startForFragment(BaseMainFragment fragment, UniversialDialogBean bean,
            int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), UniversialDialog.class);
        putDialogExtras(bean, intent);
        fragment.startActivityForResultNoAnim(intent, requestCode);
    }

    /**
     * A null bean is replaced by a default one, so every key is still written. KEY_LOGIN_OUT is
     * not written here, so loginOut stays false for dialogs started through these helpers.
     */
    private static void putDialogExtras(UniversialDialogBean tempBean, Intent intent) {
        UniversialDialogBean bean = tempBean;
        if (bean == null) {
            bean = new UniversialDialogBean();
        }
        intent.putExtra(KEY_TITLE, bean.getTitle());
        intent.putExtra(KEY_CONTENT, bean.getContent());
        intent.putExtra(KEY_OK_BUTTON_LIST, bean.getArray_button());
        intent.putExtra(KEY_OK_BUTTON_STYLE, bean.getStyle_button());
        intent.putExtra(KEY_OTHERS, bean.getOtherExtra());
        intent.putExtra(KEY_TOUCH_FINISH, bean.isOutSideTouchFinish());
        intent.putExtra(KEY_NEED_CLOSE_IMV, bean.isNeedCloseImv());
        intent.putExtra(KEY_TIP, bean.getTip());
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_universial_dialog);
    }

    @Override
    public void initEvent() {
        // Missing extras give null strings and arrays, and the defaults shown for the booleans:
        // touch-outside off and close icon on.
        Intent intent = getIntent();
        okButtonTexts = intent.getStringArrayExtra(KEY_OK_BUTTON_LIST);
        okButtonStyles = intent.getIntArrayExtra(KEY_OK_BUTTON_STYLE);
        titleText = intent.getStringExtra(KEY_TITLE);
        contentText = intent.getStringExtra(KEY_CONTENT);
        tipText = intent.getStringExtra(KEY_TIP);
        touchFinish = intent.getBooleanExtra(KEY_TOUCH_FINISH, false);
        otherExtras = intent.getBundleExtra(KEY_OTHERS);
        loginOut = intent.getBooleanExtra(KEY_LOGIN_OUT, false);
        needCloseImv = intent.getBooleanExtra(KEY_NEED_CLOSE_IMV, true);
        // 底部按钮布局设置
        if (okButtonTexts == null) {
            okButtonTexts = new String[]{};
        }
        if (okButtonStyles == null) {
            okButtonStyles = new int[]{};
        }
        // Only the first two texts are shown. For example, texts {"Cancel","OK"} with styles {3}
        // give both buttons style 3. With styles {3,2}, the second block reapplies the styles, so
        // tvOk1 gets 3 and tvOk2 gets 2. With no texts, the whole button row view_ok is hidden.
        if (okButtonTexts.length > 0) {
            view_ok.setVisibility(View.VISIBLE);
            if (okButtonTexts.length == 1) {
                tvOk1.setVisibility(View.VISIBLE);
                tvOk2.setVisibility(View.GONE);
                middleView.setVisibility(View.GONE);

                tvOk1.setText(okButtonTexts[0]);
                if (okButtonStyles.length > 0) {
                    applyButtonStyle(tvOk1, okButtonStyles[0]);
                }
            } else {
                tvOk1.setVisibility(View.VISIBLE);
                tvOk2.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);

                tvOk1.setText(okButtonTexts[0]);
                tvOk2.setText(okButtonTexts[1]);
                if (okButtonStyles.length > 0) {
                    applyButtonStyle(tvOk1, okButtonStyles[0]);
                    applyButtonStyle(tvOk2, okButtonStyles[0]);
                }
                if (okButtonStyles.length > 1) {
                    applyButtonStyle(tvOk1, okButtonStyles[0]);
                    applyButtonStyle(tvOk2, okButtonStyles[1]);
                }
            }
        } else {
            view_ok.setVisibility(View.GONE);
        }
        // An empty or null title or content is hidden with GONE so that the layout collapses
        // around it.
        if (StringUtils.isNotEmpty(titleText)) {

            tvTitle.setText(titleText);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(contentText)) {

            tvContent.setText(contentText);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(tipText)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(tipText);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        if (needCloseImv) {
            imv_close.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout when the icon is
            // turned off.
            imv_close.setVisibility(View.INVISIBLE);
        }
        // When touchFinish is true, a tap outside the window finishes the activity without setting
        // a result, so the caller sees the default cancelled result code.
        setFinishOnTouchOutside(touchFinish);
    }

    /**
     * Maps a style code to a background and text color. Code 2 gives a white stroked background
     * with main-color text, and 3 gives the same background with grey text. Any other code,
     * including 0 or 1, gives the solid main-color background with white text. A null view is
     * ignored.
     */
    private void applyButtonStyle(TextView tv, int btnCode) {
        if (tv == null) {
            return;
        }
        switch (btnCode) {
            case 2:
                tv.setBackgroundResource(R.drawable.selector_color_white_strokee6e6e6);
                tv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 3:
                tv.setBackgroundResource(R.drawable.selector_color_white_strokee6e6e6);
                tv.setTextColor(getResources().getColor(R.color.txt_color_999999));
                break;
            default:
                tv.setBackgroundResource(R.drawable.selector_color_main);
                tv.setTextColor(getResources().getColor(android.R.color.white));
                break;
        }
    }

    @Override
    public void init() {

    }

    //点击返回按钮,对应X按钮
    @Override
    public void onBackPressed() {
        // Callers handle back and the close icon alike by checking KEY_BUTTON_ID. The KEY_OTHERS
        // bundle is passed back as received, or null if none was given.
        Intent intent = new Intent();
        intent.putExtra(KEY_OTHERS, otherExtras);
        intent.putExtra(KEY_BUTTON_ID, R.id.imv_close);
        setResult(200, intent);

        finishNoAnimation();
    }

    /**
     * In login-out mode every button opens LoginActivity with isLoginOut set and finishes without
     * setting a result.
     */
    @OnClick({R.id.tv_ok2, R.id.tv_ok1, R.id.imv_close})
    public void onClick(View view) {
        if (loginOut == true) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isLoginOut", true);
            startActivityNoAnim(intent);
            finishAndAnimation();
        } else {
            // The ask-again check runs only when the second button was tapped and exactly two
            // texts were given. AskAgainEvent is posted only when Constant.ISASKACTIVITY is false,
            // and the normal result is still returned afterwards.
            if (view.getId() == R.id.tv_ok2 && okButtonTexts.length == 2) {
                MyLog.e("文字：" + okButtonTexts[1]);
                if (okButtonTexts[1].equals(UIUtils.getString(R.string.again_ask)) || okButtonTexts[1]
                        .equals(UIUtils.getString(R.string.again_ask1))) {
                    MyLog.e("是否是提问页：" + Constant.ISASKACTIVITY);
                    if (Constant.ISASKACTIVITY == false) {
                        EventBus.getDefault().post(new AskAgainEvent());
                    }
                }
            }
            // KEY_BUTTON_ID carries the tapped view's ID, so callers compare it with R.id.tv_ok1,
            // R.id.tv_ok2 or R.id.imv_close.
            Intent intent = new Intent();
            intent.putExtra(KEY_OTHERS, otherExtras);
            intent.putExtra(KEY_BUTTON_ID, view.getId());
            setResult(200, intent);

            finishNoAnimation();
        }
    }

    //按键按下
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs on every key press, back included, before normal handling, so a dialog whose title
        // contains the fixed phrase posts ServiceTimeOverEvent each time a key goes down.
        if (StringUtils.isNotEmpty(titleText) && titleText.contains("30分钟服务时间已到")){
            //服务时间已到，eventbus通知
            EventBus.getDefault().post(new ServiceTimeOverEvent());
        }
        return super.onKeyDown(keyCode, event);

    }

}
