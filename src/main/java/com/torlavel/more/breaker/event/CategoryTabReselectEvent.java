package com.torlavel.more.breaker.event;

/**
 * 追车页的文章分类标签被再次点击：列表回到顶部；不带数据。
 * 文章列表订阅的是 RefreshEvent，EventBus 按父类投递
 */
public class CategoryTabReselectEvent extends RefreshEvent {

}
