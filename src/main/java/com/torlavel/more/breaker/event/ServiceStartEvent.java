package com.torlavel.more.breaker.event;

/**
 * 技师开始服务（收到“为您服务”提示消息）；不带数据
 */
public class ServiceStartEvent {

}
