package com.torlavel.more.breaker.event;

/**
 * 验证码登录完成，回到进入登录前的页面；不带数据
 */
public class BackToPreviousPageEvent extends LoginFinishEvent {

}
