// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (share SDK, not on Maven Central).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
