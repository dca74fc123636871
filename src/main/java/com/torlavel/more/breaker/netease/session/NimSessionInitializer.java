/*
 * Registers with NimUIKit the activity used for one-to-one sessions and the view holder for
 * messages whose attachment is a StickerAttachment. init only passes classes to the UIKit.
 */
package com.torlavel.more.breaker.netease.session;

import com.netease.nim.uikit.api.NimUIKit;
import com.torlavel.more.breaker.netease.session.extension.StickerAttachment;
import com.torlavel.more.breaker.netease.session.sticker.StickerViewHolder;
import com.torlavel.more.breaker.ui.MyP2PMessageActivity;

/**
 * 会话窗口的定制：单聊使用应用自己的聊天页，贴图消息用贴图 ViewHolder 显示。
 */
public class NimSessionInitializer {

    public static void init() {
        NimUIKit.setP2PSessionActivity(MyP2PMessageActivity.class);
        NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, StickerViewHolder.class);
    }
}
