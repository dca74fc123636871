/*
 * Checks for a newer app version and reacts to the server's answer. checkUpdate first requires a
 * network connection, then builds a UniversalPresenter whose view is VersionCheckView. When data
 * arrives, that view decides between a silent download, a confirm dialog or a "latest version"
 * toast. Downloads write an APK into the cache directory on a separate UpdateApkThread. showHint
 * lets a user-started check report "no network", errors and "already latest"; a background check
 * stays silent in those cases.
 */
package com.torlavel.more.breaker.util;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.pritetra.lib_base.base_bean.VersionCheckBean;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalView;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.updateApk.UpdateApkThread;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.api.ApiRequests.VersionCheckModel;

import java.io.File;

/**
 * 版本更新工具类
 */
public class AppUpdateUtil {

    public static void checkUpdate(BaseActivity activity, boolean showHint) {
        if (NetCheckUtil.isNetworkConnected(UIUtils.getContext())) {
            requestVersionInfo(activity, showHint);
        }else {
            // Without a network, no request is made at all. The toast appears only for a check
            // that asked for hints.
            if (showHint) {
                UIUtils.showToastSafe("暂无网络");
            }
        }


    }

    private static void requestVersionInfo(BaseActivity activity, boolean showHint) {
        UniversalPresenter<VersionCheckModel> versionCheckModelPresenter =
                new UniversalPresenter<>(new VersionCheckView(showHint, activity), VersionCheckModel.class);
        // The view receives the result through showData. What the grade 1 and the empty string
        // mean is up to the presenter.
        versionCheckModelPresenter.receiveData(1, "");
    }

    private static void downloadApk(String apkDownloadUrl, String version, Context context) {
        // The file name is made unique by the version plus the current millisecond count. For
        // example, version "2.1" at 1234 ms gives Fanmili2.1_1234.apk.
        String name = "Fanmili" + version + "_" + System.currentTimeMillis() + ".apk";
        File sdcardROOT = new File(Constant.mulu_root);
        // mkdir creates a single directory level, so the root directory is made before the cache
        // directory is checked.
        if (!sdcardROOT.exists()) {
            sdcardROOT.mkdir();
        }
        File apkDir = new File(Constant.mulu_file_cache);
        if (!apkDir.exists()) {
            apkDir.mkdir();
        }

        UpdateApkThread uat = new UpdateApkThread(apkDownloadUrl, Constant.mulu_file_cache, name, context);
        // The download runs on its own thread, so this method returns immediately.
        uat.start();
    }

    /**
     * Receives the version-check result from the presenter. It keeps the Activity used to host
     * dialogs and the flag that decides whether quiet outcomes are reported.
     */
    static class VersionCheckView implements UniversalView {

        boolean showNoUpdateHint = false;
        BaseActivity activity;

        @Override
        public void showData(int grade, Object data) {
            // Assumes the presenter always delivers a VersionCheckBean.DataBean; any other type
            // throws ClassCastException here.
            handleVersionData(grade, (VersionCheckBean.DataBean) data);
        }

        public VersionCheckView(boolean showNoUpdateHint, BaseActivity activity) {
            this.showNoUpdateHint = showNoUpdateHint;
            this.activity = activity;
        }

        public void handleVersionData(int grade, VersionCheckBean.DataBean dataBean) {
            // A null result or a gone Activity ends handling silently, so no dialog is attached to
            // a dead window.
            if (dataBean == null || activity == null || activity.isFinishing()) {
                return;
            }
            String apkDownloadUrl = dataBean.getUrl();
            String version = dataBean.getNew_version();
            String introduce = "当前版本为" + VersionUtil.getVersion(UIUtils.getContext()) + ",新版本为" + version + ",是否立即更新?";
            String introduce_new = dataBean.getContent();
            // Server-supplied content replaces the default "current vs. new version" message when
            // it is non-empty.
            if (!TextUtils.isEmpty(introduce_new)) {
                introduce = introduce_new;
            }
            // Decision order: home_show false means "up to date". Otherwise is_force is checked
            // first and is_update second. Neither flag set also counts as "up to date".
            if (dataBean.isHome_show()) {
                if (dataBean.isIs_force()) {
                    // A forced update downloads silently on WiFi. On any other network type, the
                    // user is asked first and may cancel.
                    if (NetCheckUtil.getNetType(UIUtils.getContext()) == ConnectivityManager.TYPE_WIFI) {
                        // The application context is used so the download does not hold the
                        // Activity.
                        downloadApk(apkDownloadUrl, version, UIUtils.getContext());
                    } else {
                        new AlertDialog.Builder(activity)
                                .setTitle("有新版本啦~")
                                .setMessage(introduce)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        downloadApk(apkDownloadUrl, version, UIUtils.getContext());
                                    }
                                }).show();
                    }
                } else {
                    if (dataBean.isIs_update()) {
                        new AlertDialog.Builder(activity)
                                .setTitle("有新版本啦~")
                                .setMessage(introduce)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        downloadApk(apkDownloadUrl, version, UIUtils.getContext());
                                    }
                                }).show();
                    } else {
                        if (showNoUpdateHint) {
                            Toast.makeText(UIUtils.getContext(), "当前版本已为最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                if (showNoUpdateHint) {
                    Toast.makeText(UIUtils.getContext(), "当前版本已为最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void showError(String error) {
            // Errors are shown only for a check that asked for hints; a background check swallows
            // them.
            if (showNoUpdateHint) {
                UIUtils.showToastSafe(error);
            }
        }
    }

}
