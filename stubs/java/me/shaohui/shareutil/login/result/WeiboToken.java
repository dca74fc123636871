// Stand-in for ShareUtil's me.shaohui.shareutil.login.result.WeiboToken (not on Maven Central).
package me.shaohui.shareutil.login.result;

public class WeiboToken extends BaseToken {
}
