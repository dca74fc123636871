// Stand-in for ShareUtil's me.shaohui.shareutil.login.result.QQUser (not on Maven Central).
package me.shaohui.shareutil.login.result;

public class QQUser extends BaseUser {
}
