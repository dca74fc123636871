package com.fentalin.imui.event;

import ayo.im.msg.IMMessage;

/**
 * IM消息被接收了事件
 */
public class MessageReceivedEvent {
    /**
     * 消息事件的具体消息内容
     */
    public IMMessage content;
}
