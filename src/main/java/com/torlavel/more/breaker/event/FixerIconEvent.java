/*
 * Passes icon up to TitleEvent's constructor and also keeps the same reference, which has no
 * getter.
 */
package com.torlavel.more.breaker.event;

/**
 * 订单已被接，带技师头像；作为 TitleEvent 投递，首页把提问按钮换成技师头像
 */
public class FixerIconEvent extends TitleEvent {

    private String icon;

    public FixerIconEvent(String icon) {
        super(icon);
        this.icon = icon;
    }
}
