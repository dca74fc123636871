package com.torlavel.more.breaker.event;

/**
 * 追车页（Main2Fragment）被再次选中：分发给各标签页；不带数据
 */
public class AllTabsReselectEvent {

}
