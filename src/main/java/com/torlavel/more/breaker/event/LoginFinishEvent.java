package com.torlavel.more.breaker.event;

/**
 * 别处已完成登录，关闭登录页；不带数据
 */
public class LoginFinishEvent {

}
