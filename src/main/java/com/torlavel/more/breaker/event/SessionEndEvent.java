/*
 * Stores the message, chat account and order number, but only message has a getter, so subscribers
 * can read just the text.
 */
package com.torlavel.more.breaker.event;

/**
 * 服务结束的提示消息：message 为消息内容
 */
public class SessionEndEvent {

    private String message;

    private String chatAccount;

    private String orderNumber;

    public SessionEndEvent(String message, String chatAccount, String orderNumber) {
        this.message = message;
        this.chatAccount = chatAccount;
        this.orderNumber = orderNumber;
    }

    public String getMessage() {
        return message;
    }
}
