// Stand-in for ShareUtil's me.shaohui.shareutil.login.LoginListener (not on Maven Central).
package me.shaohui.shareutil.login;

public abstract class LoginListener {
    public abstract void loginSuccess(LoginResult result);

    public abstract void loginFailure(Exception e);

    public abstract void loginCancel();
}
