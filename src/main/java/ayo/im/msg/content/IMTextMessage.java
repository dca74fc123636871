/*
 * IM text message content carrying the text and an order id.
 */
package ayo.im.msg.content;

import ayo.im.msg.IMContent;

/**
 * 用途：IM消息--文本消息
 */
public class IMTextMessage extends IMContent{

    public String orderId;
    public String text;

}
