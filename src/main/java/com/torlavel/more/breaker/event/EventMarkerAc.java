package com.torlavel.more.breaker.event;

/**
 * 发现页（Main3Fragment）回到顶部；不带数据
 */
public class EventMarkerAc {

}
