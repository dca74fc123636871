/*
 * The constructor maps imId to targetId and orderNumber to sessionId in the parent. The remaining
 * fields have no getters, so ChatOpenEvent subscribers see only those two values.
 */
package com.torlavel.more.breaker.event;

/**
 * 从提问入口查询到订单已被接（status "3"），带技师头像；作为 ChatOpenEvent 投递，首页据此打开与技师的聊天
 */
public class ChatOrderAcceptedEvent extends ChatOpenEvent {

    private String orderNumber;

    private String status;

    private String imId;

    private String fixerName;

    private String fixerIcon;

    public ChatOrderAcceptedEvent(String orderNumber, String status, String imId, String fixerName, String fixerIcon) {
        super(imId, orderNumber);
        this.orderNumber = orderNumber;
        this.status = status;
        this.imId = imId;
        this.fixerName = fixerName;
        this.fixerIcon = fixerIcon;
    }
}
