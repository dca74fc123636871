package com.torlavel.more.breaker.event;

/**
 * 用 OrderMsgCache 中保存的问题创建订单；不带数据
 */
public class CreateOrderEvent {

}
