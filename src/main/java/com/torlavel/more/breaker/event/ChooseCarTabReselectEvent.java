package com.torlavel.more.breaker.event;

/**
 * 追车页的选车标签被再次点击：列表回到顶部；不带数据。
 * 选车列表订阅的是 ScrollToTopEvent，EventBus 按父类投递
 */
public class ChooseCarTabReselectEvent extends ScrollToTopEvent {

}
