/*
 * Gives static access to the application Context from BaseApplication, its resources, main-thread
 * execution and toasts. runInMainThread underlies showToastSafe. startActivity prefers the top
 * Activity that BaseApplication reports and falls back to the application Context.
 */
package com.vdolrm.lrmutils.UIUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.vdolrm.lrmutils.BaseApplication;

/**
 * 界面工具：全局Context、资源读取、主线程执行、Toast
 */
public class UIUtils {

    /**
     * Bound to the main Looper when the class loads, whatever thread first touches UIUtils.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 应用的Context（BaseApplication实例）
     */
    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    @SuppressWarnings("deprecation")
    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    /**
     * dimen资源的像素值
     */
    public static int getDimens(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * dp转px（四舍五入）
     */
    public static int dip2px(int dip) {
        // Example: density 2.75 and 10 dp give 27.5 + 0.5 = 28.0, cast to 28.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 用应用的Context加载布局，不加入父容器
     */
    public static View inflate(int layoutId) {
        // With a null parent, layout_ attributes on the layout's root are not applied.
        return View.inflate(getContext(), layoutId, null);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static boolean isRunInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 在主线程执行：已在主线程时立即执行，否则交给主线程的Handler
     */
    public static void runInMainThread(Runnable runnable) {
        // Runs synchronously when already on the main thread, so the effect is done before
        // returning; otherwise it runs later in queue order.
        if (isRunInMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 在任意线程都可调用的Toast
     */
    public static void showToastSafe(final String text) {
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                // Uses the application Context, so the toast does not need a live Activity.
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToastSafe(int resId) {
        showToastSafe(getString(resId));
    }

    /**
     * 从最上层的Activity启动；没有打开的Activity时用应用Context在新任务中启动
     */
    public static void startActivity(Intent intent) {
        Activity top = BaseApplication.getInstance().getTopActivity();
        if (top != null && !top.isFinishing()) {
            top.startActivity(intent);
        } else {
            // Starting from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK; the flag is
            // added to the caller's own Intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }
}
