package com.torlavel.more.breaker.event;

/**
 * 首页问答列表直接回到顶部；不带数据
 */
public class ScrollTopEvent {

}
