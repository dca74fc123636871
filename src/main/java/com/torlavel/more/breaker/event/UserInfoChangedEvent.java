package com.torlavel.more.breaker.event;

/**
 * 用户资料已修改；不带数据
 */
public class UserInfoChangedEvent {

}
