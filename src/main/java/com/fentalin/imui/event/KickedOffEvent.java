/*
 * Has no fields; its type alone tells receivers what happened.
 */
package com.fentalin.imui.event;

/**
 * 被踢下线事件
 */
public class KickedOffEvent {

    public KickedOffEvent() {
    }
}
