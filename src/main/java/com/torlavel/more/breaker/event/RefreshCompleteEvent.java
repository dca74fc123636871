package com.torlavel.more.breaker.event;

/**
 * 首页子列表加载结束，停止下拉刷新；不带数据
 */
public class RefreshCompleteEvent {

}
