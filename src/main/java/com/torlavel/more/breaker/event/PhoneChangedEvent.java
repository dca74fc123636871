package com.torlavel.more.breaker.event;

/**
 * 手机号已更换；不带数据
 */
public class PhoneChangedEvent {

}
