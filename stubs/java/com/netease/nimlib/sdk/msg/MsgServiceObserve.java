// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.MsgServiceObserve, served by the in-memory IM (com.netease.nimlib.core.LocalIM).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgServiceObserve {
    /** 收到新消息；register 为 false 时注销同一个 observer */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);
}
