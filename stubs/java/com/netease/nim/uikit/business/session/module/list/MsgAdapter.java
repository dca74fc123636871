// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.business.session.module.list.MsgAdapter (the app's fork): the message
// list of a chat, or of an order's chat history when it has no Container. Each message is a row of text on its sender's side (tips
// in the middle); a custom message whose attachment has a registered view holder is shown by that holder. Tapping a voice message
// plays it, a location opens the map, and a picture in an order's history posts OrderDetailPicClickEvent.
package com.netease.nim.uikit.business.session.module.list;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.vdo.OrderDetailPicClickEvent;
import com.netease.nim.uikit.vdo.RemoteExtensionUtil;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {
    private static final int TYPE_ROW = 0;

    private final Container container;
    /** view type - 1 -> the registered view holder class */
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        // The recyclerView argument goes unused here, while the UIKit's adapter passes it to its
        // base class for loading more messages on scroll.
        super(data);
        this.container = container;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> holder = holderOf(data.get(position));
        if (holder == null) {
            return TYPE_ROW;
        }
        int index = holderTypes.indexOf(holder);
        if (index < 0) {
            holderTypes.add(holder);
            index = holderTypes.size() - 1;
        }
        return index + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = dp(parent, 8);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        if (viewType == TYPE_ROW) {
            TextView text = new TextView(parent.getContext());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setPadding(padding, padding, padding, padding);
            row.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RowHolder(row, text, null);
        }
        MsgViewHolderBase holder;
        try {
            holder = holderTypes.get(viewType - 1).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderTypes.get(viewType - 1), e);
        }
        View content = holder.createView(row);
        row.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row, content, holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final RowHolder row = (RowHolder) viewHolder;
        final IMMessage message = data.get(position);
        boolean tip = message.getMsgType() == MsgTypeEnum.tip;
        boolean received = message.getDirect() == MsgDirectionEnum.In;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) row.content.getLayoutParams();
        params.gravity = tip ? Gravity.CENTER_HORIZONTAL : (received ? Gravity.START : Gravity.END);
        row.content.setLayoutParams(params);
        if (row.holder != null) {
            row.holder.bind(message);
        } else {
            TextView text = (TextView) row.content;
            text.setText(describe(message));
            text.setTextColor(tip ? Color.GRAY : Color.BLACK);
            text.setBackgroundColor(tip ? Color.TRANSPARENT : (received ? Color.WHITE : Color.rgb(0xD8, 0xEC, 0xFF)));
        }
        row.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, message);
            }
        });
    }

    private Class<? extends MsgViewHolderBase> holderOf(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        return message.getMsgType() == MsgTypeEnum.custom && attachment != null
                ? NimUIKitImpl.getMsgItemViewHolder(attachment.getClass()) : null;
    }

    private static String describe(IMMessage message) {
        String text;
        switch (message.getMsgType()) {
            case image:
                text = "[图片]";
                break;
            case audio:
                AudioAttachment audio = (AudioAttachment) message.getAttachment();
                text = "[语音] " + (audio == null ? 0 : (audio.getDuration() + 500) / 1000) + "\"";
                break;
            case video:
                text = "[视频]";
                break;
            case location:
                LocationAttachment location = (LocationAttachment) message.getAttachment();
                text = "[位置] " + (location == null || location.getAddress() == null ? "" : location.getAddress());
                break;
            default:
                text = TextUtils.isEmpty(message.getContent()) ? "[消息]" : message.getContent();
                break;
        }
        return message.getStatus() == MsgStatusEnum.fail ? text + " (发送失败)" : text;
    }

    private void onItemClick(View view, IMMessage message) {
        switch (message.getMsgType()) {
            case audio:
                MessageAudioControl.getInstance(view.getContext()).startPlayAudio(message);
                break;
            case location:
                LocationProvider provider = NimUIKitImpl.getLocationProvider();
                LocationAttachment location = (LocationAttachment) message.getAttachment();
                if (provider != null && location != null) {
                    provider.openMap(view.getContext(), location.getLongitude(), location.getLatitude(), location.getAddress());
                }
                break;
            case image:
                // An order's history (no container) shows its pictures in a viewer; the id is the one the record carries.
                if (container == null) {
                    Object id = message.getRemoteExtension() == null ? null : message.getRemoteExtension().get(RemoteExtensionUtil.MSGID);
                    EventBus.getDefault().post(new OrderDetailPicClickEvent(id != null ? String.valueOf(id) : message.getUuid()));
                }
                break;
            default:
                break;
        }
    }

    private static int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static final class RowHolder extends RecyclerView.ViewHolder {
        final View content;
        final MsgViewHolderBase holder;

        RowHolder(View itemView, View content, MsgViewHolderBase holder) {
            super(itemView);
            this.content = content;
            this.holder = holder;
        }
    }
}
