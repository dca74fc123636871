package com.torlavel.more.breaker.event;

/**
 * 微信支付成功；不带数据
 */
public class PaySuccessEvent {

}
