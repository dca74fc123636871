package com.torlavel.more.breaker.event;

/**
 * 订单已被接，带技师头像
 */
public class FixerIconEvent {

    private String icon;

    public FixerIconEvent(String icon) {
        this.icon = icon;
    }
}
