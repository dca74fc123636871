/*
 * Holds one shared AllowSendMessage hook that callers set and read to decide whether a message may
 * be sent; getInstance creates the holder lazily.
 */
package com.netease.nim.uikit.utils;

/**
 * 控制是否允许发送消息的回调
 * */
public class AllowSendMessageCallback {

    private static AllowSendMessageCallback instance = null;
    public static AllowSendMessageCallback getInstance(){
        // The outer check skips locking once the holder exists; the inner check stops two threads
        // from both creating one.
        if(instance == null){
            synchronized (AllowSendMessageCallback.class){
                if(instance == null)
                    instance = new AllowSendMessageCallback();
            }
        }
        return instance;
    }

    private AllowSendMessage allowSendMessage;
    public AllowSendMessage getAllowSendMessage() {
        // Returns null until a hook has been set.
        return allowSendMessage;
    }
    public void setAllowSendMessage(AllowSendMessage allowSendMessage) {
        this.allowSendMessage = allowSendMessage;
    }

    public interface AllowSendMessage{
        boolean allowSendMessage();
    }
}
