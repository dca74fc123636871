package com.torlavel.more.breaker.event;

/**
 * 补充投诉提交成功，投诉详情随之刷新；不带数据
 */
public class EventMarkerA extends ComplaintRefreshEvent {

}
