/*
 * Tells which app build is running by comparing the context's package name with two fixed package
 * names, and maps the result to a flavor string.
 */
package com.torlavel.more.breaker.util;

import com.vdolrm.lrmutils.UIUtils.UIUtils;

public class AppPackageUtil {

    private static final String FIXER_PACKAGE = "com.torlavel.more.fixer";
    private static final String BREAKER_PACKAGE = "com.torlavel.more.breaker";

    /**
     * 判断当前是否为修补匠
     *
     * @return true-修补匠app；false-不是修补匠app
     */
    public static boolean isFixerApp() {
        try {
            String packageName = UIUtils.getContext().getPackageName();
            if (packageName.equals(FIXER_PACKAGE)) {
                return true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断当前是否为破坏猴
     *
     * @return true-是破坏猴app；false-不是破坏猴app
     */
    public static boolean isBreakerApp() {
        try {
            String packageName = UIUtils.getContext().getPackageName();
            if (packageName.equals(BREAKER_PACKAGE)) {
                return true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getAppFlavor() {
        // The fixer package is checked first. Any package matching neither constant yields
        // "unknown".
        if (isFixerApp()) {
            return "fixer";
        } else if (isBreakerApp()) {
            return "breaker";
        } else {
            return "unknown";
        }
    }

}
