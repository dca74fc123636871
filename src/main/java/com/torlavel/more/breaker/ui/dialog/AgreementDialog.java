/*
 * Shows the privacy agreement screen and reacts to its four controls. Agreeing writes a preference
 * value and closes the screen. The two links open web pages in H5Activity. Declining opens a
 * UniversialDialog for a result. onActivityResult handles that dialog's answer: for request 100,
 * result 200 and button id tv_ok1, it calls IMLoginUtil's logout2, then 500 ms later closes the
 * screen, calls the application's exit and kills the process.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.BaseApplication;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.bean.parseBean.ParseShowMakeOrderBean;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.ui.base.BaseAppGeneralActivity;
import com.torlavel.more.breaker.ui.base.H5Activity;

public class AgreementDialog extends BaseAppGeneralActivity {

    public void initView() {
        setContentView(R.layout.activity_agreement_dialog);
    }

    @Override
    public void init() {
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without writing the preference value, unlike the agree button.
        onBackPressedNoAnim();
    }

    /**
     * The generated binder forwards clicks from these four ids to this method.
     */
    @OnClick({R.id.tv_ok1, R.id.tv_ok2, R.id.tv_xieyi, R.id.tv_yinsi})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_ok1://不同意
                UniversialDialogBean bean = new UniversialDialogBean();
                bean.setTitle("提示");
                bean.setContent("您需要同意本隐私政策才能继续使用客户端，若您不同意本隐私政策，很遗憾我们将无法为您提供服务。");
                // The buttons read "still disagree" and "view agreement". setStyle_button gives
                // one style value per button, matched by position.
                bean.setArray_button(new String[]{"仍不同意", "查看协议"});
                bean.setNeedCloseImv(false);
                bean.setStyle_button(new int[]{2,1});

                // Request code 100 is the value onActivityResult checks for.
                UniversialDialog.startForActivity(this, bean, 100);
                break;
            case R.id.tv_ok2://同意
                // Writes false through SharedPreferencesUtil under the names "isAlertAgreement"
                // and "isAgreement", then closes with no activity result.
                SharedPreferencesUtil.setParam(this, "isAlertAgreement", "isAgreement", false);
                finishNoAnimation();
                break;
            case R.id.tv_xieyi://协议
                intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", Constant.url_h5_regist_agreement);
                // The title is the app name followed by "user agreement". The privacy link below
                // sends no title but adds an h5_type extra.
                intent.putExtra("title", getResources().getString(R.string.app_name) + "用户协议");
                intent.putExtra("needShare", false);
                startActivity(intent);
                break;
            case R.id.tv_yinsi://隐私
                intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", Constant.url_h5_yinsi);
                intent.putExtra("needShare", false);
                intent.putExtra("h5_type", "h5_other");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, any other result code or missing data is ignored, and this
        // screen stays open.
        if (requestCode == 100 && resultCode == 200 && data != null) {
            // The dialog reports the tapped button by view id. A missing extra gives -1, and only
            // tv_ok1 is acted on; any other id does nothing here.
            switch (data.getIntExtra("button_id", -1)) {
                case R.id.tv_ok1://仍不同意，退出登录
                    // A RuntimeException from logout2 is caught and printed, so the delayed exit
                    // is still scheduled.
                    try {
                        IMLoginUtil.getInstance().logout2(this, false, false);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    // The exit steps run 500 ms later through RxJavaUtil.delayLoad, not straight
                    // after logout2 returns.
                    RxJavaUtil.delayLoad(500, new RxJavaUtil.RxCallBack() {
                        @Override
                        public void loadOver() {
                            try {
                                // The order is: finish this screen, call the application's exit
                                // with this activity, then kill the process. System.exit runs only
                                // if killProcess returns.
                                finishNoAnimation();
                                BaseApplication.getInstance().exit(AgreementDialog.this);
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Empty, so this screen does nothing with ParseShowMakeOrderBean callbacks.
     */
    @Override
    public void onReceive(ParseShowMakeOrderBean bean) {

    }
}
