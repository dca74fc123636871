package com.torlavel.more.breaker.event;

/**
 * 首页下拉刷新；不带数据
 */
public class HomeRefreshEvent {

}
