// Stand-in for ShareUtil's me.shaohui.shareutil.login.LoginResult (not on Maven Central): the platform, its token
// and the user's profile after a sign-in; the stand-in's sign-in always fails (see LoginUtil), so none is made.
package me.shaohui.shareutil.login;

import me.shaohui.shareutil.login.result.BaseToken;
import me.shaohui.shareutil.login.result.BaseUser;

public class LoginResult {
    private int platform;
    private BaseToken token;
    private BaseUser userInfo;

    public int getPlatform() {
        return platform;
    }

    public BaseToken getToken() {
        return token;
    }

    public BaseUser getUserInfo() {
        return userInfo;
    }
}
