package com.torlavel.more.breaker.event;

/**
 * 底部“发现”标签被再次点击：页面回到顶部；不带数据。
 * 发现页（Main3Fragment）订阅的是 EventMarkerAc，EventBus 按父类投递
 */
public class DiscoverTabReclickEvent extends EventMarkerAc {

}
