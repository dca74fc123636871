/*
 * IM voice message content with an audio URL, an order id and a float time value.
 */
package ayo.im.msg.content;

import ayo.im.msg.IMContent;

/**
 * 用途：IM消息--语音消息
 */
public class IMVoiceMessage extends IMContent{

    public String orderId;
    public String rawUrl;
    public float time;

}
