/*
 * Process-wide holder for one BeforeSendMessage hook that takes a message string. The singleton is
 * created lazily, the setter replaces any earlier hook, and the getter returns null until one is
 * set.
 */
package com.netease.nim.uikit.vdo;

public class SendMessageCallback {
    private static SendMessageCallback instance;

    /**
     * Double-checked locking, so only the first calls that race on null take the lock.
     */
    public static SendMessageCallback getInstance() {
        if (instance == null) {
            synchronized (SendMessageCallback.class) {
                if (instance == null) {
                    instance = new SendMessageCallback();
                }
            }
        }
        return instance;
    }

    private BeforeSendMessage beforeSendMessage;

    public BeforeSendMessage getBeforeSendMessage() {
        return beforeSendMessage;
    }

    public void setBeforeSendMessage(BeforeSendMessage beforeSendMessage) {
        this.beforeSendMessage = beforeSendMessage;
    }

    public interface BeforeSendMessage {
        void beforeSendMessage(String message);
    }
}
