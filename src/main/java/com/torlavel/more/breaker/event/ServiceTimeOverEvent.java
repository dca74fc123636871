package com.torlavel.more.breaker.event;

/**
 * 服务时间已到；不带数据
 */
public class ServiceTimeOverEvent {

}
