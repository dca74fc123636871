/*
 * Immutable record of an ongoing consultation with four string fields, each with a getter. The
 * constructor order is chatId, imId, sessionId, fixerName, so swapping adjacent arguments still
 * compiles.
 */
package com.torlavel.more.breaker.event;

/**
 * 与某技师的咨询正在进行：chatId 为订单号，imId 为技师云信账号，sessionId 为聊天对象
 */
public class ChatStatusEvent {

    private String chatId;

    private String imId;

    private String sessionId;

    private String fixerName;

    public ChatStatusEvent(String chatId, String imId, String sessionId, String fixerName) {
        this.chatId = chatId;
        this.imId = imId;
        this.sessionId = sessionId;
        this.fixerName = fixerName;
    }

    public String getChatId() {
        return chatId;
    }

    public String getImId() {
        return imId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFixerName() {
        return fixerName;
    }
}
