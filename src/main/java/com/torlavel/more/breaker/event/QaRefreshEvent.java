package com.torlavel.more.breaker.event;

/**
 * 收藏的文章列表回到顶部；不带数据
 */
public class QaRefreshEvent {

}
