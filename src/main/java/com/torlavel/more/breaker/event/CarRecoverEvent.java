package com.torlavel.more.breaker.event;

/**
 * 砸车：播放车辆回收动画；不带数据
 */
public class CarRecoverEvent {

}
