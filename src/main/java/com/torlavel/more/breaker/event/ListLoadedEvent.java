package com.torlavel.more.breaker.event;

/**
 * 首页问答列表加载完成；不带数据
 */
public class ListLoadedEvent {

}
