/*
 * Carries no data; receivers react to the event type alone.
 */
package com.fentalin.imui.event;

/**
 * 已连接到imsdk服务器事件
 */
public class ConnectedEvent {
    public ConnectedEvent() {
    }
}
