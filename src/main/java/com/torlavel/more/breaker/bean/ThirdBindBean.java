/*
 * Request body holding a third-party account id and its source; both fields are write-only here.
 */
package com.torlavel.more.breaker.bean;

/**
 * 第三方账号绑定结果，由 ApiService.ThirdBind 按请求参数填写
 */
public class ThirdBindBean {
    private String wid;
    private String wsource;

    public void setWid(String wid) {
        this.wid = wid;
    }

    public void setWsource(String wsource) {
        this.wsource = wsource;
    }
}
