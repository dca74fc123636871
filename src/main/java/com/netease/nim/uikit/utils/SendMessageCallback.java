/*
 * Holds one shared BeforeSendMessage hook that callers set and fetch to run code with a session id
 * before a message is sent; getInstance creates the holder lazily.
 */
package com.netease.nim.uikit.utils;

/**
 * 发送消息回调
 */
public class SendMessageCallback {

    private static SendMessageCallback instance = null;
    public static SendMessageCallback getInstance(){
        // The outer check skips locking once the holder exists; the inner check stops two threads
        // from both creating one.
        if(instance == null){
            synchronized (SendMessageCallback.class){
                if(instance == null)
                    instance = new SendMessageCallback();
            }
        }
        return instance;
    }

    private BeforeSendMessage beforeSendMessage;
    public BeforeSendMessage getBeforeSendMessage() {
        // Returns null until a hook has been set.
        return beforeSendMessage;
    }
    public void setBeforeSendMessage(BeforeSendMessage beforeSendMessage) {
        this.beforeSendMessage = beforeSendMessage;
    }

    public interface BeforeSendMessage{
        void beforeSendMessage(String sessionId);
    }
}
