/*
 * Reports whether the device has a connected mobile or Wi-Fi network, querying ConnectivityManager
 * through the app context from UIUtils. isNotCollected is simply the negation of isCollected.
 */
package com.pritetra.lib_base.base_utils;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * <br>★网络检测相关
 */

public class NetCheckUtilV2 {

    /**
     * 检测网络是否可用(wifi或者移动),返回true和false
     *
     * @return
     */
    public static boolean isCollected() {
        ConnectivityManager cm = (ConnectivityManager) UIUtils.getContext()
                .getSystemService(Activity.CONNECTIVITY_SERVICE);
        // Only the mobile and Wi-Fi types are checked, so other network types such as Ethernet
        // count as not connected.
        NetworkInfo mMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 没有移动或wifi模块的设备上对应的NetworkInfo为null
        return (mMobile != null && mMobile.isConnected()) || (mWifi != null && mWifi.isConnected()) ? true : false;
    }

    /**
     * 检测网络没有可用,返回true和false
     *
     * @return
     */
    public static boolean isNotCollected() {
        return !isCollected();
    }

}
