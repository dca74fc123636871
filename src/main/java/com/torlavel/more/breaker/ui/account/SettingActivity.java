/*
 * Builds the account settings screen: it fills menu rows with labels and state, and reacts to
 * their clicks. initView sets the layout, init sets the title, and initEvent sets every row's
 * label, the version text and update badge, the cache size, and the login or logout button text.
 * All three use the bound fields, so binding must happen after setContentView and before they are
 * used. onViewClicked opens web pages, checks for updates, clears the image cache off the main
 * flow, opens the app market, or starts login or password change. Logging out takes two steps:
 * tv_ok opens a confirm dialog with request code 100, and onActivityResult logs out only on result
 * 200 with button tv_ok2.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.DataCleanManagerUtils;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.util.AppStateHolder;
import com.torlavel.more.breaker.util.AppUpdater;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.widght.MenuItem;

public class SettingActivity extends BaseGeneralActivity {

    /**
     * These fields are package-private so that SettingActivity$$ViewBinder in the same package can
     * assign them. It nulls them again on unbind.
     */
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.menu_about)
    MenuItem menuAbout;
    @Bind(R.id.menu_version)
    MenuItem menuVersion;
    @Bind(R.id.menu_cache)
    MenuItem menuCache;
    @Bind(R.id.menu_score)
    MenuItem menuScore;
    @Bind(R.id.menu_pwd)
    MenuItem menuPwd;
    @Bind(R.id.menu_yinsi)
    MenuItem menuYinsi;
    @Bind(R.id.menu_xieyi)
    MenuItem menuXieyi;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void init() {
        layoutTitle.setText("设置");
    }


    @Override
    public void initEvent() {
        menuAbout.setMenuInfo("关于扳扳", 0);
        menuVersion.setMenuInfo("APP版本", 0);
        // The label prefixes the version string with "v"; a version of "2.3.1" is shown as
        // "v2.3.1".
        menuVersion.setTextRight("v" + VersionUtil.getVersion(this));
        menuVersion.setRightIndicator(0);
        // The static flag is read only here, so the update badge reflects its value when initEvent
        // ran and does not change while the screen stays open.
        if (AppStateHolder.hasNewVersion) {
            menuVersion.setIvSign2(true, R.drawable.update_new_tip);
        } else {
            menuVersion.setIvSign2(false, 0);

        }
        menuCache.setMenuInfo("清除缓存", 0);
        // Appending "" turns the count into text. After a clean, the label is refreshed with
        // countPicassoCache, not countCache.
        menuCache.setTextRight(DataCleanManagerUtils.countCache(this) + "");
        menuCache.setRightIndicator(0);

        menuScore.setMenuInfo("评个分吧", 0);
        menuPwd.setMenuInfo("修改密码", 0);
        menuYinsi.setMenuInfo("隐私政策", 0);
        menuXieyi.setMenuInfo("用户协议", 0);

        // The button text is chosen once from the login state. tv_ok clicks recheck
        // UserUtil.isLogin() themselves.
        if (UserUtil.isLogin()) {
            tvOk.setText("退出登录");
        } else {
            tvOk.setText("去登录");
        }

        // The long press turns on the static MyLogV2.debug flag for the whole process. Returning
        // false leaves the long press unconsumed, so releasing the finger still delivers the
        // normal click and opens the about page.
        menuAbout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按打开调试开关
                MyLogV2.debug = true;
                return false;
            }
        });
    }


    @OnClick({R.id.layout_title_left, R.id.menu_about, R.id.menu_version, R.id.menu_cache, R.id.menu_score, R.id.menu_pwd, R.id.tv_ok, R.id.menu_yinsi, R.id.menu_xieyi})
    public void onViewClicked(View view) {
        // One Intent variable serves every branch and stays null in the branches that launch
        // nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.menu_about:
                intent = new Intent(this, H5Activity.class);
                intent.putExtra("needShare", false);
                intent.putExtra("url", Constant.url_h5_about);
                intent.putExtra("title", "关于" + getResources().getString(R.string.app_name));
                startActivity(intent);
                break;
            case R.id.menu_version:
                AppUpdater.getInstance().checkVersion(true);
                break;
            case R.id.menu_cache:

                // The progress dialog is shown before the background work starts. Both onLoadError
                // and onLoadOver dismiss it, so it closes whether the clean succeeds or fails.
                final Dialog progressDialog = UIDialog.dialogProgress(this, "提示", "正在清理，请稍候");
                RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
                    @Override
                    public Void onBackGround() {
                        //要异步执行的任务
                        DataCleanManagerUtils.cleanPicassoCache(SettingActivity.this);
                        // Void has no instance, so null is the only value this callback can
                        // return.
                        return null;
                    }

                    @Override
                    public void onLoadError(Throwable throwable) {
                        //异步出现异常后执行的任务
                        progressDialog.dismiss();
                        // On failure the label is recounted, so it shows whatever is left after a
                        // partial clean, and no toast appears.
                        menuCache.setTextRight(DataCleanManagerUtils.countPicassoCache(SettingActivity.this) + "");

                    }

                    @Override
                    public void onLoadOver(Void aVoid) {
                        //清理工作完成 清除数量标签并提示信息
                        onCleanFinished(aVoid);
                    }

                    /**
                     * 清理工作完成 清除数量标签并提示信息
                     */
                    private void onCleanFinished(Void aVoid) {
                        progressDialog.dismiss();
                        menuCache.setTextRight(DataCleanManagerUtils.countPicassoCache(SettingActivity.this) + "");
                        UIUtils.showToastSafe("清理完成");
                    }

                });


                break;
            case R.id.menu_score:
                UmengEventTracker.getInstance().trackPageH2(this);
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } catch (Exception e) {
                    UIUtils.showToastSafe("您的手机没有安装Android应用市场");
                }
                break;
            case R.id.menu_pwd:
                // Changing the password needs a logged-in user, so guests are sent to the login
                // page with reOldPage false, the same way tv_ok does it.
                if (!UserUtil.isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("reOldPage", false);
                    startActivity(intent);
                } else {
                    //修改密码
                    UmengEventTracker.getInstance().trackPageI2(this);
                    intent = new Intent(this, ForgetPwdActivity.class);
                    intent.putExtra("from", "set");
                    startActivity(intent);
                }
                break;
            case R.id.menu_yinsi:
                intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", Constant.url_h5_yinsi);
                intent.putExtra("needShare", false);
                startActivity(intent);
                break;
            case R.id.menu_xieyi:
                intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", Constant.url_h5_regist_agreement);
                intent.putExtra("title", getResources().getString(R.string.app_name) + "用户协议");
                intent.putExtra("needShare", false);
                intent.putExtra("h5_type", "h5_other");
                startActivity(intent);
                break;
            case R.id.tv_ok:
                if (UserUtil.isLogin()) {
                    // Request code 100 is what onActivityResult matches. The dialog has two
                    // buttons with styles {2, 1} and no close icon.
                    UniversialDialog.startForActivity(SettingActivity.this, new UniversialDialogBean().setTitle("确定要退出当前账号吗？")
                            .setArray_button(new String[]{"取消", "确定"}).setNeedCloseImv(false).setStyle_button(new int[]{2, 1}), 100);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("reOldPage", false);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass: a different request code, or any result other than 200, leaves
        // the user logged in.
        if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
                // A missing button_id becomes -1, which matches no case and falls to default.
                int id = data.getIntExtra("button_id", -1);
                switch (id) {
                    case R.id.tv_ok2://确定退出登录

                        //点击确定，退出登录。统计点击
                        UmengEventTracker.getInstance().trackFromReturn(this,
                                "主动"
                        );

                        // Local user state is cleared before the IM logout, and the screen closes
                        // only after both.
                        UserUtil.exit();
                        IMLoginUtil.getInstance().logout2(SettingActivity.this, false, false);//主动退出im
                        finishAndAnimation();
                        break;
                    default:
                        break;
                }
            }
        }
    }


}
