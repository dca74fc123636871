package com.torlavel.more.breaker.event;

/**
 * 推送消息列表回到顶部；不带数据
 */
public class QuestionRefreshEvent {

}
