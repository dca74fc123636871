package com.torlavel.more.breaker.event;

/**
 * 投诉有变化，详情页重新加载；不带数据
 */
public class ComplaintRefreshEvent {

}
