package com.torlavel.more.breaker.event;

/**
 * 用户资料有更新；不带数据
 */
public class UserInfoUpdateEvent {

}
