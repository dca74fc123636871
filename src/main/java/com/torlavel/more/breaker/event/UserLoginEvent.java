package com.torlavel.more.breaker.event;

/**
 * 注册后已登录；不带数据
 */
public class UserLoginEvent extends LoginEvent {

}
