/*
 * Base Application that exposes itself through a static getter, tracks live activities and runs
 * subclass hooks in a fixed order. A lifecycle callback adds each activity to a shared list when
 * it is created and removes it when it is destroyed. exit() and getTopActivity() read that list
 * under the list's own lock. When getCrashPath() returns a directory, a chained uncaught-exception
 * handler writes each crash's stack trace there before the previous handler runs.
 */
package com.vdolrm.lrmutils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用基类：保存全局实例，记录打开的Activity（供exit()统一关闭），并按顺序调用子类的钩子。
 * onCreate: 崩溃日志(getCrashPath()非空时) -> 桌面快捷方式(iconForQuickProgram()非0时) -> initOther()
 * onTerminate: destroyOther()
 */
public abstract class BaseApplication extends Application {

    /**
     * Set in onCreate, so getInstance() returns null before the application has been created.
     */
    private static BaseApplication instance;

    /**
     * 已创建且未销毁的Activity，按创建顺序，最后一个在最上层
     */
    private final List<Activity> activityStack = new LinkedList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the lifecycle callbacks and hooks are set up, so initOther() and
        // anything it starts can already use getInstance().
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityStackCallbacks());
        String crashPath = getCrashPath();
        if (crashPath != null) {
            // The previous default handler is kept and called after the log is written, so the
            // usual crash handling still happens.
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(crashPath, Thread.getDefaultUncaughtExceptionHandler()));
        }
        if (iconForQuickProgram() != 0) {
            // iconForQuickProgram() is called twice here, so it must return the same value each
            // time; the shortcut broadcast is sent on every process start, not only the first.
            createShortcut(iconForQuickProgram());
        }
        initOther();
    }

    @Override
    public void onTerminate() {
        destroyOther();
        super.onTerminate();
    }

    /**
     * 启动页，快捷方式打开的Activity
     */
    public abstract Class<?> getFirstActivity();

    /**
     * 桌面快捷方式的图标，返回0则不创建快捷方式
     */
    public abstract int iconForQuickProgram();

    /**
     * 子类的其他初始化，在onCreate的最后调用
     */
    public abstract void initOther();

    /**
     * 子类的清理，在onTerminate中调用
     */
    public abstract void destroyOther();

    /**
     * 崩溃日志保存的目录，返回null则不记录
     */
    public abstract String getCrashPath();

    /**
     * 关闭所有打开的Activity。只关闭界面，不结束进程。
     */
    public void exit(Context context) {
        List<Activity> activities;
        synchronized (activityStack) {
            // The list is copied and cleared under the lock and the copy is finished outside it,
            // so removals made by the destroy callbacks cannot disturb the loop.
            activities = new ArrayList<>(activityStack);
            activityStack.clear();
        }
        for (Activity activity : activities) {
            // Activities that are already finishing are skipped, so none is finished twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The caller may be an Activity that was created before this application tracked it.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }

    /**
     * 最上层（最后创建且未销毁）的Activity，没有时返回null
     */
    public Activity getTopActivity() {
        synchronized (activityStack) {
            // The last element is the most recently created activity that has not yet been
            // destroyed.
            return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
        }
    }

    private void createShortcut(int iconResId) {
        // The launch intent opens getFirstActivity() as a MAIN/LAUNCHER entry, the same way the
        // app icon does.
        Intent launch = new Intent(this, getFirstActivity());
        launch.setAction(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getApplicationInfo().loadLabel(getPackageManager()));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, iconResId));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        // 不重复创建
        shortcut.putExtra("duplicate", false);
        sendBroadcast(shortcut);
    }

    private class ActivityStackCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activityStack) {
                activityStack.add(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activityStack) {
                activityStack.remove(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /**
     * 把未捕获的异常写到 crashPath/crash-时间.log，再交给原来的处理器
     */
    private static class CrashLogHandler implements Thread.UncaughtExceptionHandler {
        private final String crashPath;
        private final Thread.UncaughtExceptionHandler previous;

        CrashLogHandler(String crashPath, Thread.UncaughtExceptionHandler previous) {
            this.crashPath = crashPath;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            File dir = new File(crashPath);
            dir.mkdirs();
            // Each crash goes to its own file named after the current time in milliseconds, for
            // example crash-123456789.log. If the directory could not be made, FileWriter throws;
            // that IOException is only printed, and the previous handler still runs.
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".log")))) {
                ex.printStackTrace(writer);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        }
    }
}
