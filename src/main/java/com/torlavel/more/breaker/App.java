/*
 * Holds the application context in a static field for code that has no Context of its own.
 */
package com.torlavel.more.breaker;

import android.content.Context;

import com.vdolrm.lrmutils.OtherUtils.VersionUtil;

/**
 * 全局应用状态：应用 Context 与版本号
 */
public class App {

    /**
     * The application context, set by MyApplication.initOther before any screen runs.
     */
    public static Context app;

    /**
     * 当前版本名，如 "2.1.0"
     */
    public static String getVersion() {
        // Needs app to be set first.
        return VersionUtil.getVersion(app);
    }
}
