/*
 * Replaces null or empty strings with a default, which is an empty string, 0 or 0.0 depending on
 * the method; other input is returned unchanged. withoutPoint2End cuts a number string at its
 * first dot, so 12.5 gives 12, .5 gives an empty string, and null or empty input gives 0.
 */
package com.pritetra.lib_base.base_utils;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;

/**
 * 空判断工具类
 */
public class NullUtil {

    /**
     * 判断是否为空
     *
     * @param str
     * @return
     */
    public static String checkNull(String str) {
        if (str != null && !StringUtils.isEmpty(str)) {
            return str;
        } else {
            return "";
        }
    }

    public static String checkNullInt(String str) {
        if (str != null && !StringUtils.isEmpty(str)) {
            return str;
        } else {
            return "0";
        }
    }

    public static String checkNullDouble(String str) {
        if (str != null && !StringUtils.isEmpty(str)) {
            return str;
        } else {
            return "0.0";
        }
    }

    public static String withoutPoint2End(String str){
        String string = "0";
        if (str != null && !StringUtils.isEmpty(str)) {
            if (str.contains(".")) {
                string = str.substring(0,str.indexOf("."));
            } else{
                string = str;
            }
        }
        return string;
    }
}
