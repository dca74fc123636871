package com.torlavel.more.breaker.event;

/**
 * 我的页面重新加载用户资料；不带数据
 */
public class UserInfoRefreshEvent {

}
