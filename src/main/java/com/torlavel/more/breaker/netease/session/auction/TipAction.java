/*
 * Adds a chat action that, when clicked, builds a tip message for the current session's account
 * and type, sets fixed text as its content, turns push off through a message config, and sends it.
 */
package com.torlavel.more.breaker.netease.session.auction;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torlavel.more.breaker.R;

/**
 * 自定义 tip 提醒
 */
public class TipAction extends BaseAction {
    public TipAction() {
        super(R.drawable.ic_launcher, R.string.app_name);
    }

    @Override
    public void onClick() {
        IMMessage message = MessageBuilder.createTipMessage(getAccount(), getSessionType());
        message.setContent("一条Tip测试消息");
        // A fresh config with enablePush set to false keeps this tip from raising a push
        // notification.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false; // 不推送
        message.setConfig(config);
        sendMessage(message);
    }
}
