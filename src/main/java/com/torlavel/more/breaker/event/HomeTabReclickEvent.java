package com.torlavel.more.breaker.event;

/**
 * 底部“首页”标签被再次点击：首页回到顶部并刷新；不带数据。
 * 首页订阅的是 ScrollToTopEvent，EventBus 按父类投递
 */
public class HomeTabReclickEvent extends ScrollToTopEvent {

}
