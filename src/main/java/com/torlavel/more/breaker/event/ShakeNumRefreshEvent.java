package com.torlavel.more.breaker.event;

/**
 * 砸车：重新获取剩余次数；不带数据
 */
public class ShakeNumRefreshEvent {

}
