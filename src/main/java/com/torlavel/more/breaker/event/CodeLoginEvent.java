package com.torlavel.more.breaker.event;

/**
 * 验证码登录成功；不带数据
 */
public class CodeLoginEvent {

}
