package com.torlavel.more.breaker.event;

/**
 * 手机号已更换，我的页面随之重新加载；不带数据
 */
public class PhoneChangedEvent extends UserInfoRefreshEvent {

}
