package com.torlavel.more.breaker.event;

/**
 * 补充投诉提交成功；不带数据
 */
public class EventMarkerA {

}
