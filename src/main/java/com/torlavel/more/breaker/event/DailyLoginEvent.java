package com.torlavel.more.breaker.event;

/**
 * 请求每日登录积分；不带数据
 */
public class DailyLoginEvent {

}
