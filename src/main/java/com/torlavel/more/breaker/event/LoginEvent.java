package com.torlavel.more.breaker.event;

/**
 * 登录成功（任一方式），需要登录的 H5 页重新加载；不带数据
 */
public class LoginEvent {

}
