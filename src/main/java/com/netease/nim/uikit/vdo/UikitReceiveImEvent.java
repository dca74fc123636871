/*
 * Pairs an account string with an IMMessage in an immutable object; both are stored as passed, so
 * either may be null.
 */
package com.netease.nim.uikit.vdo;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * IM 消息接收
 */
public class UikitReceiveImEvent {

    private String account = "";
    private IMMessage message;

    public UikitReceiveImEvent(String account, IMMessage message) {
        this.account = account;
        this.message = message;
    }

    public String getAccount() {
        return account;
    }


    public IMMessage getMessage() {
        return message;
    }
}
