package com.torlavel.more.breaker.event;

/**
 * 列表刷新；不带数据
 */
public class RefreshEvent {

}
