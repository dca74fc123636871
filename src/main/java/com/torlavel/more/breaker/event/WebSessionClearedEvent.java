package com.torlavel.more.breaker.event;

/**
 * 网页登录状态已清除；不带数据
 */
public class WebSessionClearedEvent {

}
