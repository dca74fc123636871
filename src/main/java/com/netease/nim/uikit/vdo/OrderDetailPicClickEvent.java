/*
 * Immutable carrier of one message id, fixed by the constructor.
 */
package com.netease.nim.uikit.vdo;

public class OrderDetailPicClickEvent {

    /**
     * The constructor always overwrites this default, even with null.
     */
    private String messageId="";

    public OrderDetailPicClickEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
