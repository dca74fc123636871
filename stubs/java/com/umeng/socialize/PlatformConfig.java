// Stand-in for Umeng share's com.umeng.socialize.PlatformConfig (share SDK, not on Maven Central): notes which platforms
// were given app keys (sharing and sign-in fail either way, see UMShareAPI; only the error tells them apart).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class PlatformConfig {
    static final Set<SHARE_MEDIA> configs = EnumSet.noneOf(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        configs.add(SHARE_MEDIA.WEIXIN);
        configs.add(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        configs.add(SHARE_MEDIA.SINA);
    }

    public static void setQQZone(String appId, String appKey) {
        configs.add(SHARE_MEDIA.QQ);
        configs.add(SHARE_MEDIA.QZONE);
    }
}
