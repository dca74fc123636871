// Stand-in for ShareUtil's me.shaohui.shareutil.login.result.BaseUser (not on Maven Central).
package me.shaohui.shareutil.login.result;

public class BaseUser {
    private String openId;

    public String getOpenId() {
        return openId;
    }
}
