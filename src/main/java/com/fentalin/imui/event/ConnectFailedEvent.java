/*
 * Event object carrying the error message from a failed connection attempt.
 */
package com.fentalin.imui.event;

/**
 * 连接到imsdk服务器失败的事件
 */
public class ConnectFailedEvent {

    // 失败的错误信息
    public String errorInfo;

    public ConnectFailedEvent(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
