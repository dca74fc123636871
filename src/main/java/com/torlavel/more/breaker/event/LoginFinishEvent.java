package com.torlavel.more.breaker.event;

/**
 * 别处已完成登录（验证码登录、注册、第三方登录），关闭登录页；不带数据
 */
public class LoginFinishEvent {

}
