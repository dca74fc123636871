/*
 * Process-wide holder for one AllowSendMessage hook. Callers get the lazily created singleton,
 * register an implementation with the setter, and later read it back to ask whether sending is
 * allowed. The getter returns null until a hook is set.
 */
package com.netease.nim.uikit.vdo;

public class AllowSendMessageCallback {
    private static AllowSendMessageCallback instance;

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static AllowSendMessageCallback getInstance() {
        if (instance == null) {
            synchronized (AllowSendMessageCallback.class) {
                if (instance == null) {
                    instance = new AllowSendMessageCallback();
                }
            }
        }
        return instance;
    }

    private AllowSendMessage allowSendMessage;

    public AllowSendMessage getAllowSendMessage() {
        return allowSendMessage;
    }

    public void setAllowSendMessage(AllowSendMessage allowSendMessage) {
        this.allowSendMessage = allowSendMessage;
    }

    public interface AllowSendMessage {
        boolean allowSendMessage();
    }
}
