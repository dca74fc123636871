/*
 * Immutable notice with three strings in the order tag, targetId, sessionId, each readable through
 * its getter; it shares no type with ChatOpenEvent despite having similar fields.
 */
package com.torlavel.more.breaker.event;

/**
 * 首页收到技师接单的提示消息：tag 为消息内容，targetId 为技师云信账号，sessionId 为订单号
 */
public class MainMessageEvent {

    private String tag;

    private String targetId;

    private String sessionId;

    public MainMessageEvent(String tag, String targetId, String sessionId) {
        this.tag = tag;
        this.targetId = targetId;
        this.sessionId = sessionId;
    }

    public String getTag() {
        return tag;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
