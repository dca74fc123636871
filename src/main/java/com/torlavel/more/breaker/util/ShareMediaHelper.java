/*
 * Translates between Umeng SHARE_MEDIA values and the string platform codes "2" (QQ), "3" (SINA)
 * and "4" (WEIXIN), and reads or stores the user's third-party id for each platform through
 * UserUtil. getPlatformCode and getPlatformMedia undo each other for those three platforms, while
 * setThirdPartyId takes the code rather than the media value. The class is a lazily created
 * singleton that holds no state.
 */
package com.torlavel.more.breaker.util;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pritetra.lib_base.base_business.UserUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

/**
 * 分享platform 帮助类，提供共通方法
 */

public class ShareMediaHelper {

    private static ShareMediaHelper instance;

    public static ShareMediaHelper getInstance() {
        if (instance == null) {
            synchronized (ShareMediaHelper.class) {
                if (instance == null) {
                    instance = new ShareMediaHelper();
                }
            }
        }
        return instance;
    }

    public String getPlatformCode(SHARE_MEDIA media) {
        // Any other platform, including null, gives the empty string; setThirdPartyId then stores
        // nothing and getPlatformMedia returns null.
        String platformCode = "";
        if (media == SHARE_MEDIA.WEIXIN) {
            platformCode = "4";
        } else if (media == SHARE_MEDIA.QQ) {
            platformCode = "2";
        } else if (media == SHARE_MEDIA.SINA) {
            platformCode = "3";
        }
        return platformCode;
    }


    public String getThirdPartyId(SHARE_MEDIA media) {
        // Platforms other than the three return "" without reading UserUtil.
        String thirdPartyId = "";
        if (media == SHARE_MEDIA.WEIXIN) {
            thirdPartyId = UserUtil.getThird_wechat();
        } else if (media == SHARE_MEDIA.QQ) {
            thirdPartyId = UserUtil.getThird_qq();
        } else if (media == SHARE_MEDIA.SINA) {
            thirdPartyId = UserUtil.getThird_sina();
        }
        return thirdPartyId;
    }


    public void setThirdPartyId(String platformCode, String thirdPartyId) {
        if (StringUtils.isNotEmpty(platformCode)) {
            // Unknown codes such as "1" fall through the switch, so nothing is stored.
            switch (platformCode) {
                case "2":
                    UserUtil.setThird_qq(thirdPartyId);
                    break;
                case "3":
                    UserUtil.setThird_sina(thirdPartyId);
                    break;
                case "4":
                    UserUtil.setThird_wechat(thirdPartyId);
                    break;
            }
        }
    }

    public SHARE_MEDIA getPlatformMedia(String mTo) {
        if (StringUtils.isNotEmpty(mTo)) {
            switch (mTo) {
                case "2":
                    return SHARE_MEDIA.QQ;
                case "3":
                    return SHARE_MEDIA.SINA;
                case "4":
                    return SHARE_MEDIA.WEIXIN;
            }
        }
        // Reached for an empty or unknown code, for example "1", so the caller gets no media
        // value.
        return null;
    }
}
