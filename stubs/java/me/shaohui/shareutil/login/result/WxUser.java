// Stand-in for ShareUtil's me.shaohui.shareutil.login.result.WxUser (not on Maven Central).
package me.shaohui.shareutil.login.result;

public class WxUser extends BaseUser {
    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
