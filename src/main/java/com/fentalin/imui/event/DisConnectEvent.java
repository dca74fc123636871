/*
 * Holds no data; receivers act on the event type alone.
 */
package com.fentalin.imui.event;

/**
 * 当与imsdk服务器断连事件
 */
public class DisConnectEvent {

    public DisConnectEvent() {
    }
}
