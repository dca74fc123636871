package com.torlavel.more.breaker.event;

/**
 * 关闭聊天页；不带数据
 */
public class EventMarkerAm {

}
