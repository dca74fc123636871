package com.torlavel.more.breaker.event;

/**
 * 提问页添加了车辆；不带数据
 */
public class CarAddedEvent {

}
