/*
 * Carries no fields; its type alone tells receivers what happened.
 */
package com.fentalin.imui.event;

/**
 * 正在连接imsdk服务器事件
 */
public class ConnectingEvent {
    public ConnectingEvent() {
    }
}
