package com.torlavel.more.breaker.event;

/**
 * 结束并关闭聊天页；不带数据
 */
public class EventMarkerX {

}
