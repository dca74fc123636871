/*
 * Holds the waiting flag but exposes no getter for it.
 */
package com.torlavel.more.breaker.event;

/**
 * 是否正在等待技师接单
 */
public class RobWaitingEvent {

    private boolean waiting;

    public RobWaitingEvent(boolean waiting) {
        this.waiting = waiting;
    }
}
