package com.torlavel.more.breaker.event;

/**
 * 登录页登录后关闭，回到原页面；不带数据
 */
public class LoginPageClosedEvent {

}
