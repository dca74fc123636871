/*
 * Reports which of three share clients are installed by probing each package with
 * getPackageManager().getPackageInfo. A NameNotFoundException means the package is absent, and it
 * is skipped.
 */
package com.torlavel.more.breaker.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 分享相关
 */
public class ShareUtil {

    /**
     * 可分享的客户端：微信、QQ、微博
     */
    private static final String[] SHARE_PACKAGES = {"com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"};

    /**
     * 已安装的分享客户端包名，逗号分隔，如 "com.tencent.mm,com.sina.weibo"；都没有时为 ""
     */
    public static String getPackages(Activity activity) {
        StringBuilder sb = new StringBuilder();
        PackageManager pm = activity.getPackageManager();
        for (String pkg : SHARE_PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
                // A comma is added only before the second and later names found. The result keeps
                // the order of SHARE_PACKAGES and never starts with a comma.
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(pkg);
            } catch (PackageManager.NameNotFoundException e) {
                // 未安装
            }
        }
        return sb.toString();
    }
}
