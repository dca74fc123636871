/*
 * Holds an order number but exposes no getter for it.
 */
package com.torlavel.more.breaker.event;

/**
 * 抢单请求已返回
 */
public class RobOrderResultEvent {

    private String orderNo;

    public RobOrderResultEvent(String orderNo) {
        this.orderNo = orderNo;
    }
}
