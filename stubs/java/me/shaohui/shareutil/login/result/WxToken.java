// Stand-in for ShareUtil's me.shaohui.shareutil.login.result.WxToken (not on Maven Central).
package me.shaohui.shareutil.login.result;

public class WxToken extends BaseToken {
}
