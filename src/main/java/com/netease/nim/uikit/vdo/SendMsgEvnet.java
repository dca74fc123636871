/*
 * Immutable carrier of a single int type code set by the constructor.
 */
package com.netease.nim.uikit.vdo;

public class SendMsgEvnet {
    private int type;

    public SendMsgEvnet(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
