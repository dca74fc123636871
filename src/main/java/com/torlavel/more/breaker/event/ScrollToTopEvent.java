package com.torlavel.more.breaker.event;

/**
 * 列表回到顶部；不带数据
 */
public class ScrollToTopEvent {

}
