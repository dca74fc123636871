package com.torlavel.more.breaker.event;

/**
 * 底部“追车”标签被再次点击；不带数据。
 * 追车页订阅的是 AllTabsReselectEvent，EventBus 按父类投递
 */
public class TrackTabReclickEvent extends AllTabsReselectEvent {

}
