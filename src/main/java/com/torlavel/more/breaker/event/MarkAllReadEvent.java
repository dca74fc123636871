package com.torlavel.more.breaker.event;

/**
 * 消息中心：全部标为已读；不带数据
 */
public class MarkAllReadEvent {

}
