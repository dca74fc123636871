/*
 * Builds a device label from the brand, an underscore and the model, with all spaces removed from
 * both. For example, brand Foo and model Bar 1 give Foo_Bar1. A runtime failure is logged and
 * returns error.
 */
package com.pritetra.lib_base.base_utils;

import android.os.Build;

import com.vdolrm.lrmutils.LogUtils.MyLog;

/**
 * 获取手机信息工具类
 */
public class PhoneInfoUtil {

    /**
     * 获取手机信息
     */
    public static String getSpokenNeedPhoneInfo() {
        try {
            String model = android.os.Build.MODEL.replace(" ", "");
            String manufacturer = Build.BRAND.replace(" ", "");
            String deviceType = manufacturer + "_" + model;
            return deviceType;
        } catch (RuntimeException e) {
            e.printStackTrace();
            MyLog.e("获取出错" + MyLog.printSimpleBaseInfo());
            return "error";
        }
    }
}
