package com.torlavel.more.breaker.event;

/**
 * 注册或第三方登录完成，回到进入登录前的页面；不带数据
 */
public class BackToOldPageEvent extends LoginFinishEvent {

}
