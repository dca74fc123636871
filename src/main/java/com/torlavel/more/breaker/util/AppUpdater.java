/*
 * Checks the server's version data and, when a newer build exists, starts a download through
 * AllenVersionChecker with a custom prompt dialog. checkVersion wraps a new UpdateCheckView in a
 * UniversalPresenter and asks it for data. The presenter later hands an AppInitBean.DataBean to
 * showData, which compares version codes, sets AppStateHolder.hasNewVersion and, if needed, calls
 * startDownload with a forced or optional mode. The manualCheck flag decides whether an "already
 * latest" toast appears and whether the init data is saved through AppInitUtil.
 */
package com.torlavel.more.breaker.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.CommonApi.InitAppModel;
import com.torlavel.more.breaker.bean.AppInitBean;
import com.torlavel.more.breaker.ui.dialog.VersionDialog;

/**
 * <p> 功能：封装 AllenVersionChecker，检查并下载新版本</p>
 */

public class AppUpdater {
    /**
     * Lazily created shared instance; the second null check inside the lock means only the first
     * caller that gets the lock constructs it.
     */
    private static AppUpdater instance;

    public static AppUpdater getInstance() {
        if (instance == null) {
            synchronized (AppUpdater.class) {
                if (instance == null) {
                    instance = new AppUpdater();
                }
            }
        }
        return instance;
    }

    /**
     * 检查新版本
     *
     * @param manualCheck 是否手动检查新版本的标志
     */
    public void checkVersion(boolean manualCheck) {
        // A fresh presenter and view are built on every call, so each check carries its own
        // manualCheck flag; the answer arrives later in UpdateCheckView.showData.
        UniversalPresenter updateCheckPresenter = new UniversalPresenter(new UpdateCheckView(manualCheck),
                InitAppModel.class);
        updateCheckPresenter.receiveData(1);
    }

    /**
     * 版本更新是接收服务器数据的视图
     */
    private class UpdateCheckView extends UniversalViewImpl {
        /**
         * True when the user asked for the check, which enables the up-to-date toast and skips
         * saving the init data.
         */
        private boolean manualCheck = false;

        public UpdateCheckView(boolean manualCheck) {
            this.manualCheck = manualCheck;
        }

        @Override
        public void showData(int type, Object data) {
            // The presenter's data must be an AppInitBean.DataBean or null; any other type throws
            // ClassCastException here.
            handleInitData(type, (AppInitBean.DataBean) data);
        }

        public void handleInitData(int type, AppInitBean.DataBean dataBean) {
            if (dataBean == null) {
                return;
            }
            //版本升级
            AppInitBean.DataBean.UpdateBean updateBean = dataBean.getUpdate();
            if (updateBean != null) {
                // Both stay -1 when parsing fails, which makes the local build count as current
                // and never forced.
                int serverVersion = -1;//服务器最新版本
                int serverLastVersionForceUpdate = -1;//服务器端需要强制更新的最小版本
                // The server value is prefixed with "100" before parsing, e.g. version "25"
                // becomes "10025"; a null version gives "100null", which fails to parse and leaves
                // serverVersion at -1.
                String serverVersionStr = "100" + updateBean.getVersion();
                if (StringUtils.isEmpty(serverVersionStr)) {
                    serverVersionStr = "";
                }
                // Same prefixing for the minimum version that still needs a forced update; a parse
                // failure leaves -1, so forceUpdate comes out false.
                String serverLastVersionForceUpdateStr = "100" + updateBean.getLast_version();
                try {
                    serverVersion = Integer.parseInt(serverVersionStr);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                try {
                    serverLastVersionForceUpdate = Integer.parseInt(serverLastVersionForceUpdateStr);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                //获取当前版本
                int localVersion = VersionUtil.getVersionCode(UIUtils.getContext());
                //测试
                MyLogV2.d_net("" + localVersion);

                // Compares against the installed versionCode, e.g. local 10024 against server
                // 10025 takes the update branch, while 10025 or higher counts as current.
                if (localVersion >= serverVersion) {
                    //不需要更新
                    if (manualCheck) {
                        UIUtils.showToastSafe("您使用的是最新版本");
                    }
                    // Shared flag that other screens can read to show whether an update exists.
                    AppStateHolder.hasNewVersion = false;
                } else {
                    AppStateHolder.hasNewVersion = true;
                    // Forced only when the installed code is below the server minimum, e.g. local
                    // 10020 with minimum 10022 is forced, local 10023 is optional.
                    boolean forceUpdate = localVersion < serverLastVersionForceUpdate;
                    // Failures while setting up the download are caught so that the init data
                    // below is still saved.
                    try {
                        startDownload(updateBean.getUrl(), updateBean.getSave_message(), forceUpdate, serverVersion);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs even when the response has no update block; only automatic checks store the
            // init data.
            if (!manualCheck) {
                AppInitUtil.getInstance().saveAppInit(dataBean);
            }
        }
    }//end UpdateCheckView class

    /**
     * 开始下载，并自定义下载更新提示框
     * 此处Content字段的值由服务器返回
     *
     * @param newestVersionCode 目标版本号
     */
    private void startDownload(String url, String Content, boolean forceUpdate, int newestVersionCode) {
        // Cancels any earlier download missions first so repeated checks do not start parallel
        // downloads.
        try {
            AllenVersionChecker.getInstance().cancelAllMission(UIUtils.getContext());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The content falls back to a default text when the server message is empty; a forced
        // update shows an in-dialog progress window, an optional one a progress notification
        // instead.
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        //这里的String downloadUrl、String title、String content三项皆为必填项
                        UIData.create().setDownloadUrl(url)
                                //这里的title暂时是多余的，因为更新提示框在CustomVersionDialogListener中自定义了
                                .setTitle("")
                                .setContent(StringUtils.isEmpty(Content) ? "新版本来袭，快来更新吧！" : Content)
                ).setShowDownloadingDialog(forceUpdate)//强制更新时显示下载进度对话框
                .setShowNotification(!forceUpdate)//如果不是强制更新，则显示下载进度通知
                .setNewestVersionCode(newestVersionCode);

        //设置强制更新接口,这个接口是针对新版本时，版本强制，弹框不可消除，后台不运行的行为
        if (forceUpdate) {
            // In forced mode the library calls this listener, which here only writes a log line.
            builder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {
                    MyLogV2.d_net("");
                }
            });
        }

        //自定义版本更新提示框
        builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                // The prompt is built from the VersionDialog layout; in forced mode both the back
                // key and the cancel button are disabled, so the dialog cannot be dismissed
                // without updating.
                VersionDialog baseDialog = new VersionDialog(context, R.style.CustomDialogTranslate);
                baseDialog.setBackPressBlocked(forceUpdate);//强制更新时更新窗口禁止返回键
                TextView contentTxt = (TextView) baseDialog.findViewById(R.id.tv_content);
                contentTxt.setText(versionBundle.getContent());
                //强制更新时隐藏自定义更新窗口中的“取消”按钮
                ImageView cancelBtn = (ImageView) baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
                cancelBtn.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
                return baseDialog;
            }
        }).executeMission(UIUtils.getContext());
    }
}//end AppUpdater class
