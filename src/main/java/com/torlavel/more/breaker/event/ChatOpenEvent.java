/*
 * Immutable request to open a chat; subclasses pass their values up, so subscribers to this type
 * also receive those events.
 */
package com.torlavel.more.breaker.event;

/**
 * 打开聊天：targetId 为对方云信账号，sessionId 为订单号
 */
public class ChatOpenEvent {

    private String targetId;

    private String sessionId;

    public ChatOpenEvent(String targetId, String sessionId) {
        this.targetId = targetId;
        this.sessionId = sessionId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
