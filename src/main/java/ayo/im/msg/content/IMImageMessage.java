/*
 * IM image message content holding the image size, rotation, raw and thumbnail URLs and an order
 * id, all as strings.
 */
package ayo.im.msg.content;

import ayo.im.msg.IMContent;

/**
 * 用途：IM消息--图片消息
 */
public class IMImageMessage extends IMContent {

    public String width;
    public String height;
    public String rawUrl;
    public String thumbUrl;
    public String orderId;
    public String rotate;

}
