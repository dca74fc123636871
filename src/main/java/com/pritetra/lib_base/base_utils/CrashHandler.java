/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it starts the
 * app exit on a new thread, collects the app version and the declared fields of android.os.Build
 * into a shared map, and writes that map with the stack trace to a timestamped file in the
 * directory passed to getInstance. Call getInstance with that directory, then init with a Context,
 * before any crash happens. For a non-null throwable, the previously saved handler, if any, still
 * runs and the process is then killed.
 */
package com.pritetra.lib_base.base_utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.vdolrm.lrmutils.BaseApplication;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "NorrisInfo";
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    // CrashHandler实例
    private static CrashHandler mInstance = new CrashHandler();

    // 程序的Context对象
    private Context mContext;

    // 用来存储设备信息和异常信息
    private Map<String, String> mLogInfo = new HashMap<String, String>();

    // 用于格式化日期,作为日志文件名的一部分
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd_HH-mm-ss");
    //设置异常日志保存的路径
    private static String crashpath="";
    /** 保证只有一个CrashHandler实例 */
    private CrashHandler() {
    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance(String mcrashpath,Class<?> cls) {
      // The path is static and replaced on every call, so the last directory given wins; the
      // single instance is created when the class loads.
      crashpath=mcrashpath;
        return mInstance;
    }

    /**
     * 初始化
     * @param context
     */
    public void init(Context context) {
        mContext = context;
        // The previous default handler is kept so uncaughtException can pass the crash on to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so the first branch runs just
        // in that case; every real exception goes to the else branch, after handleException has
        // already logged it.
        if (!handleException(ex) && mDefaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            //如果我们处理异常了，系统默认处理器接着也会处理，我们应该先关闭系统界面
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(thread, ex);
            }
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * 自定义错误处理,收集设备信息并保存错误日志.
     * @return true:如果处理了该异常信息;否则返回false.
     */
    public boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // 在新线程中退出应用
        new Thread() {
            @Override
            public void run() {
                // Looper.prepare gives this new thread a message queue so exit can use code that
                // needs a Looper; Looper.loop then keeps the thread processing messages while the
                // crashing thread goes on to write the log.
                Looper.prepare();
                BaseApplication.getInstance().exit(mContext);
                Looper.loop();
            }
        }.start();
        // 获取设备参数信息
        getDeviceInfo(mContext);
        // 保存日志文件
        saveCrashLogToFile(ex);
        return true;
    }
    /**
     * 获取设备参数信息
     * @param context
     */
    public void getDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                mLogInfo.put("versionName", versionName);
                mLogInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Build fields are static, so reflection ignores the empty-string target; each value is
        // stored under its field name, overwriting the same key from an earlier call.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                mLogInfo.put(field.getName(), field.get("").toString());
                MyLog.d(TAG, field.getName() + ":" + field.get(""));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存崩溃日志文件
     * @param ex
     * @return 日志文件名，保存失败时返回null
     */
    private String saveCrashLogToFile(Throwable ex) {
        // Writes one key=value line per entry, each ending in CRLF, in HashMap iteration order.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : mLogInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\r\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // The trace goes both into the string and to standard error; each chained cause is then
        // printed into the string again, followed by a blank line.
        ex.printStackTrace(printWriter);
        ex.printStackTrace();
        for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
            printWriter.append("\r\n");
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        String time = mSimpleDateFormat.format(new Date());
        String fileName = "CrashLog-" + time + ".log";
        // 判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // If external storage is not mounted, or an IO error occurs below, nothing is written and
        // null is returned.
        if (sdCardExist) {
            try {
                File file = new File(crashpath);
                Log.v(TAG,file.toString());
                // mkdir creates only the last level of crashpath, so its parent must already
                // exist.
                if (!file.exists() )
                    file.mkdir();
                FileOutputStream fos = new FileOutputStream(file + "/" + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
                return fileName;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
