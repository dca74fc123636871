/*
 * Immutable carrier of an account, an order number and a sender nickname, all fixed by the
 * constructor and read only through getters.
 */
package com.netease.nim.uikit.vdo;

public class OrderEndEvent {
    private String account="";
    private String orderNum="";
    private String fromNick="";

    /**
     * Arguments are stored as given, so a null replaces the empty-string default.
     */
    public OrderEndEvent(String account,String orderNum,String fromNick) {
        this.account=account;
        this.orderNum=orderNum;
        this.fromNick=fromNick;
    }

    public String getAccount() {
        return account;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getFromNick() {
        return fromNick;
    }


}
