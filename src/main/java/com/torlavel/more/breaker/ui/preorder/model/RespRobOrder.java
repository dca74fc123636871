/*
 * Holds a user JID, a type and an order number as plain public fields.
 */
package com.torlavel.more.breaker.ui.preorder.model;

public class RespRobOrder {
    public String userJid;
    public String type;
    public String orderNum;
}
