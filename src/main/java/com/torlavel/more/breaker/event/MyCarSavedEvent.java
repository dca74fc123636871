package com.torlavel.more.breaker.event;

/**
 * 我的车辆已保存；不带数据
 */
public class MyCarSavedEvent {

}
