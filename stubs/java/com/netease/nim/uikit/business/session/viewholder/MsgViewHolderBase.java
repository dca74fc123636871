// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase: shows one kind of custom
// message (registered with NimUIKit.registerMsgItemViewHolder) in MsgAdapter's list.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected Context context;
    protected IMMessage message;
    private View contentView;

    /** MsgAdapter makes it through this constructor. */
    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
    }

    /** 内容布局 */
    protected abstract int getContentResId();

    /** 内容布局加载后找控件 */
    protected abstract void inflateContentView();

    /** 把 message 显示到控件上 */
    protected abstract void bindContentView();

    /** 收到的消息的气泡背景，0 为无背景 */
    protected int leftBackground() {
        return 0;
    }

    /** 发出的消息的气泡背景，0 为无背景 */
    protected int rightBackground() {
        return 0;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    /** MsgAdapter: inflates the content once. */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        contentView = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
        inflateContentView();
        return contentView;
    }

    /** MsgAdapter: shows the row's message. */
    public void bind(IMMessage msg) {
        message = msg;
        int background = isReceivedMessage() ? leftBackground() : rightBackground();
        if (background != 0) {
            contentView.setBackgroundResource(background);
        }
        bindContentView();
    }
}
