// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.StatusCode: the online status that the in-memory IM reports.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    NET_BROKEN,
    CONNECTING,
    LOGINING,
    LOGINED,
    KICKOUT,
    PWD_ERROR;

    /**
     * 被踢或密码错误后不会再自动登录
     */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR;
    }
}
