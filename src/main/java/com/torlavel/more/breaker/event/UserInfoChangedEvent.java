package com.torlavel.more.breaker.event;

/**
 * 用户资料已修改，我的页面随之重新加载；不带数据
 */
public class UserInfoChangedEvent extends UserInfoUpdateEvent {

}
