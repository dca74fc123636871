// Stand-in for ShareUtil's me.shaohui.shareutil.login.result.BaseToken (not on Maven Central).
package me.shaohui.shareutil.login.result;

public class BaseToken {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
