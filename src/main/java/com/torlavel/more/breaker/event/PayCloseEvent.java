package com.torlavel.more.breaker.event;

/**
 * 支付页关闭；不带数据
 */
public class PayCloseEvent {

}
