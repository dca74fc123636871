/*
 * Checks the server for a newer app version and offers a download. getVersion sends the current
 * version and the package list. A download is offered only when the reply is newer or forced and
 * is_newest is 0; that path also records the version and sets the red dot. showUpdateDialog picks
 * the forced or normal prompt. Either confirm handler starts UpdateVersionUtils on a new
 * single-thread executor with the download URL and the download directory.
 */
package com.torlavel.more.breaker.utils;

import android.app.Activity;
import android.widget.Toast;

import car.more.worse.model.bean.VersionInfo;
import car.more.worse.model.http.worker.WorkerStuffCore;
import car.more.worse.ui.Prompt;

import cn.shikh.utils.UpdateVersionUtils;

import com.torlavel.more.breaker.App;
import com.torlavel.more.breaker.Config;
import com.torlavel.more.breaker.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.notify.BaseActionCallback;
import org.torbevo.notify.Popable;
import org.torbevo.notify.toaster.Toaster;

public class UpdateUtil {
    private static UpdateUtil instance = null;

    public static UpdateUtil getInstance() {
        if (instance == null) {
            synchronized (UpdateUtil.class) {
                if (instance == null) {
                    instance = new UpdateUtil();
                }
            }
        }
        return instance;
    }

    /**
     * When type is 2, the "already newest" toast is shown if the server reports no manual update
     * or the request fails.
     */
    public void getVersion(final Activity activity, final int type) {
        String version = App.getVersion();
        String apps = ShareUtil.getPackages(activity);
        WorkerStuffCore.getVersion(version, apps,
                new BaseHttpCallback<VersionInfo>() {
                    @Override
                    public void onFinish(boolean success, HttpProblem problem,
                                         FailInfo resp, VersionInfo mData) {
                        if (success) {
                            // If the version is not newer and is_force is not 1, nothing happens
                            // and no toast appears, even for type 2.
                            if (Config.version.isNewest(mData.version) == 1 || mData.is_force == 1) {
                                int is_newest = mData.is_newest;// 0 为手动更新
                                String dir = FileUtil.getDownloadDir().getAbsolutePath();
                                if (is_newest == 0) {
                                    // 说明为手动更新
                                    showUpdateDialog(activity, dir, mData);
                                    // This runs after showUpdateDialog even when that method
                                    // returned early on an empty download_url, so the red dot is
                                    // set without a dialog.
                                    Config.version.addIs_newest(0, mData.version);
                                    Config.version.addNewRed_dot(1);
                                } else {
                                    if (type == 2) {
                                        Toaster.toastShort("当前已是最新版");
                                    }
                                }
                            }
                        } else {
                            // A failed request shows the same toast as an up-to-date app.
                            if (type == 2) {
                                Toaster.toastShort("当前已是最新版");
                            }
                        }
                    }
                });
    }

    private void showUpdateDialog(final Activity activity, final String dir, final VersionInfo mData) {
        if (mData.download_url.equals("")) {
            return;
        }
        // A value of 1 selects the mandatory prompt, and is_force is also passed on to Prompt.
        if (mData.is_force == 1) {
            Prompt.mustUpDateApp(activity, mData.description,
                    mData.is_force, new BaseActionCallback() {
                        @Override
                        public void onOk(Popable dialog) {
                            Toast.makeText(activity, "正在下载...", Toast.LENGTH_LONG).show();
                            UpdateVersionUtils updateVersionUtils = new UpdateVersionUtils(activity, "扳扳", R.mipmap.ic_launcher);
                            LinkedBlockingQueue<Runnable> mCachedThreadPool = new LinkedBlockingQueue<>();
                            // One core thread, one max thread and an unbounded queue, so tasks on
                            // this pool run one at a time. Each confirm builds its own pool.
                            ExecutorService fixedThreadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, mCachedThreadPool);
                            updateVersionUtils.executeOnExecutor(fixedThreadPool, mData.download_url, dir);
                        }
                    });
        } else {
            Prompt.UpDateApp(activity, mData.description,
                    mData.is_force, new BaseActionCallback() {
                        @Override
                        public void onOk(Popable dialog) {
                            Toast.makeText(activity, "正在下载...", Toast.LENGTH_LONG).show();
                            UpdateVersionUtils updateVersionUtils = new UpdateVersionUtils(activity, "扳扳", R.mipmap.ic_launcher);
                            LinkedBlockingQueue<Runnable> mCachedThreadPool = new LinkedBlockingQueue<>();
                            ExecutorService fixedThreadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, mCachedThreadPool);
                            updateVersionUtils.executeOnExecutor(fixedThreadPool, mData.download_url, dir);
                        }
                    });
        }
    }
}
