/*
 * Holds a third-party id, its source and a platform name; none of the three has a getter.
 */
package com.torlavel.more.breaker.event;

/**
 * 第三方账号需要重新登录
 */
public class ThirdPartyReLoginEvent {

    private String wid;

    private String wsource;

    private String platformName;

    public ThirdPartyReLoginEvent(String wid, String wsource, String platformName) {
        this.wid = wid;
        this.wsource = wsource;
        this.platformName = platformName;
    }
}
