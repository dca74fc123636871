// Stand-in for ShareUtil's me.shaohui.shareutil.login.result.WeiboUser (not on Maven Central).
package me.shaohui.shareutil.login.result;

public class WeiboUser extends BaseUser {
}
