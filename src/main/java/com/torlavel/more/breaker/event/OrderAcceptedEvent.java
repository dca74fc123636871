/*
 * The two constructors fill different subsets of fields: the message one leaves status and
 * fixerName null, and the query one leaves message null. Only chatAccount has a getter.
 */
package com.torlavel.more.breaker.event;

/**
 * 订单已被技师接单；chatAccount 为技师云信账号
 */
public class OrderAcceptedEvent {

    private String orderNumber;

    private String chatAccount;

    private String message;

    private String status;

    private String fixerName;

    /**
     * 来自技师的“为您服务”提示消息
     */
    public OrderAcceptedEvent(String message, String chatAccount, String orderNumber) {
        this.message = message;
        this.chatAccount = chatAccount;
        this.orderNumber = orderNumber;
    }

    /**
     * 来自进行中订单的查询结果
     */
    public OrderAcceptedEvent(String orderNumber, String status, String chatAccount, String fixerName) {
        this.orderNumber = orderNumber;
        this.status = status;
        this.chatAccount = chatAccount;
        this.fixerName = fixerName;
    }

    public String getChatAccount() {
        return chatAccount;
    }
}
