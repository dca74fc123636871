// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.business.session.module.ModuleProxy: the chat screen's sending, as its
// parts (actions) reach it.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    /** @return false when the screen refuses to send (see AllowSendMessageCallback) */
    boolean sendMessage(IMMessage message);
}
