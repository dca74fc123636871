// Stand-in for ShareUtil's me.shaohui.shareutil.login.result.QQToken (not on Maven Central).
package me.shaohui.shareutil.login.result;

public class QQToken extends BaseToken {
}
