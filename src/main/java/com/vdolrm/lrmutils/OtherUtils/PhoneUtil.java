/*
 * Copies Build.BRAND and Build.MODEL into a new PhoneBean on each call.
 */
package com.vdolrm.lrmutils.OtherUtils;

import android.content.Context;
import android.os.Build;

/**
 * 手机信息工具
 */
public class PhoneUtil {

    /**
     * 手机的品牌和型号
     */
    public static PhoneBean getPhoneState(Context context) {
        PhoneBean bean = new PhoneBean();
        bean.phonepinpai = Build.BRAND;
        bean.phoneModel = Build.MODEL;
        return bean;
    }

    /**
     * The fields have no setters, so only getPhoneState, in the enclosing class, fills them.
     */
    public static class PhoneBean {
        private String phonepinpai;
        private String phoneModel;

        /**
         * 品牌，如 Xiaomi
         */
        public String getPhonepinpai() {
            return phonepinpai;
        }

        /**
         * 型号，如 MI 6
         */
        public String getPhoneModel() {
            return phoneModel;
        }
    }
}
