// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.business.session.actions.BaseAction: a button of the chat screen's
// "more" panel, which sends into the open chat (its Container).
package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {
    private transient Container container;

    /** The panel's icon and title; the stand-in chat screen draws no "more" panel. */
    protected BaseAction(int iconResId, int titleId) {
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    public abstract void onClick();
}
