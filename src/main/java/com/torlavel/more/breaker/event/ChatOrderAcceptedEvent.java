package com.torlavel.more.breaker.event;

/**
 * 从聊天页查询到订单已被接（status "3"），带技师头像
 */
public class ChatOrderAcceptedEvent {

    private String orderNumber;

    private String status;

    private String imId;

    private String fixerName;

    private String fixerIcon;

    public ChatOrderAcceptedEvent(String orderNumber, String status, String imId, String fixerName, String fixerIcon) {
        this.orderNumber = orderNumber;
        this.status = status;
        this.imId = imId;
        this.fixerName = fixerName;
        this.fixerIcon = fixerIcon;
    }
}
