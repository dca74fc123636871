package com.torlavel.more.breaker.event;

/**
 * 密码登录成功；不带数据
 */
public class PasswordLoginEvent {

}
