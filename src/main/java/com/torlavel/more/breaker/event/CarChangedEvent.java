package com.torlavel.more.breaker.event;

/**
 * 爱车认证提交成功，车辆信息需重新加载；不带数据
 */
public class CarChangedEvent {

}
