package com.torlavel.more.breaker.event;

/**
 * 登录成功；不带数据
 */
public class LoginSuccessEvent extends LoginEvent {

}
