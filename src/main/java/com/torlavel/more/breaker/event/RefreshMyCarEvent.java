package com.torlavel.more.breaker.event;

/**
 * 我的车辆需要重新加载；不带数据
 */
public class RefreshMyCarEvent {

}
