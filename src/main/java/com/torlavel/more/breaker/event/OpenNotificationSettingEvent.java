package com.torlavel.more.breaker.event;

/**
 * 打开应用的通知设置；不带数据
 */
public class OpenNotificationSettingEvent {

}
