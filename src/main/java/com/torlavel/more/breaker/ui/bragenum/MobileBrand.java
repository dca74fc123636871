/*
 * Defines string constants for handset brand names, each a fixed literal with its own casing, such
 * as lowercase "samsung" and "vivo" and uppercase "LENOVO". Any exact-match comparison against
 * them is therefore case-sensitive.
 */
package com.torlavel.more.breaker.ui.bragenum;

/**
 * 只列举常用的几个型号
 */
public class MobileBrand {
    /**
     * 乐视
     */
    public static final String LETV = "Letv";
    /**
     * 华为
     */
    public static final String HUAWEI = "Huawei";
    /**
     * 小米
     */
    public static final String XIAOMI = "Xiaomi";
    /**
     * 三星
     */
    public static final String SAMSUNG = "samsung";
    /**
     * 魅族
     */
    public static final String MEIZU = "Meizu";

    public static final String LG = "LG";

    public static final String OPPO = "OPPO";

    public static final String YULONG = "YuLong";

    public static final String LENOVO = "LENOVO";

    public static final String ZTE = "ZTE";

    public static final String VIVO = "vivo";

    public static final String SONY = "Sony";

}
