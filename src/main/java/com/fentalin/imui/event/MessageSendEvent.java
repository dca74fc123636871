package com.fentalin.imui.event;

import ayo.im.msg.IMMessage;

/**
 * 消息发送事件，当文件发送时有发送进度和总大小
 */
public class MessageSendEvent {

    /**
     * 发送的消息
     */
    public IMMessage content;
    /**
     * 如果是文件消息，文件当前进度
     */
    public int progress;
    /**
     * 如果是文件消息，文件大小
     */
    public int total;
}
