/*
 * Wraps the IM SDK for one-to-one chats tied to orders. Before NIMClient's MsgService sends a text
 * or tip message, the message is tagged with the order number through its remote extension. On
 * success the "orderId" entry is read back from that extension for logging, and failures are
 * ignored. Tip messages also get push content and payload from the UI kit's custom provider when
 * one is set. getRecent waits half a second, queries recent contacts, marks each order new or read
 * from its user's unread count, and then refreshes the adapter.
 */
package com.torlavel.more.breaker.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import car.more.worse.ui.preorder.PreOrderInfo;
import car.more.worse.utils.UmengDotUtil;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.utils.RemoteExtensionUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.Map;

import org.torbevo.list.adapter.recycler.AyoSoloAdapter;

public class IMChatUtil {
    private static final String TAG = "IMChatUtil";
    private static IMChatUtil instance = null;

    private IMChatUtil(){}
    /**
     * Lazily created shared instance, using double-checked locking.
     */
    public static IMChatUtil getInstance(){
        if(instance == null){
            synchronized(IMChatUtil.class){
                if(instance == null){
                    instance = new IMChatUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Preset chat texts: a welcome, and the two end-of-session notices, one for when the car owner
     * ends the chat and one for when the 30-minute limit is reached.
     */
    public static final String DEF_WELCOME = "为您服务";
    public static final String DEF_END_BY_BREAKER = "车主已结束对话，服务结束";
    public static final String DEF_END_BY_TIME = "30分钟已到，服务结束";

    /**
     * Records the chat-page visit with its source, order and account for analytics, then opens the
     * UI kit's P2P session with the order number.
     */
    public void startP2PSession(Context context, String account, String orderNum, String from){
        UmengDotUtil.getInstance().goToChatPage(context, from, orderNum, account);
        NimUIKit.startP2PSession(context, account, orderNum);
    }

    /**
     * Shorthand that sends with reSend set to true.
     */
    public void sendP2PTxtMessage(final String account, final String content, final String orderNum){
        sendP2PTxtMessage(account, content, true, orderNum);
    }
    public void sendP2PTxtMessage(final String account, final String content, final boolean reSend, final String orderNum){
        final IMMessage textMessage = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, content);
        // The order number travels in the remote extension, and the success log reads the
        // "orderId" key back from it.
        RemoteExtensionUtil.setRemoteExtension(textMessage, orderNum);

        NIMClient.getService(MsgService.class).sendMessage(textMessage, reSend).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                try {
                    // A missing extension or a non-string value throws here; it is logged as a
                    // conversion error so the callback does not crash.
                    String orderNum = (String) textMessage.getRemoteExtension().get("orderId");
                    MyLog.d_im("发送消息Tip： content="+textMessage.getContent()+",remoteExt="+orderNum);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    MyLog.e_im("发送消息Tip： 转换异常！");
                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }


    public void sendP2PTipMessage(final String account, final String content, final String orderNum){
        sendP2PTipMessage(account, content, true, orderNum);
    }
    public void sendP2PTipMessage(final String account, String contentTemp, final boolean reSend, final String orderNum){
        // Tip messages are created without text, so the content is set afterwards.
        final IMMessage tipMessage = MessageBuilder.createTipMessage(account, SessionTypeEnum.P2P);
        tipMessage.setContent(contentTemp);
        RemoteExtensionUtil.setRemoteExtension(tipMessage, orderNum);

        // Runs after the content and extension are set, because the provider builds the push text
        // and payload from the finished message.
        appendPushConfig(tipMessage);

        NIMClient.getService(MsgService.class).sendMessage(tipMessage, reSend).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                try {
                    String orderNum = (String) tipMessage.getRemoteExtension().get("orderId");
                    MyLog.d_im("发送消息： content="+tipMessage.getContent()+",remoteExt="+orderNum);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    MyLog.e_im("发送消息： 转换异常！");
                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    private void appendPushConfig(IMMessage message) {
        // With no provider the message is unchanged. An empty push text or a null payload leaves
        // that field as it was.
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        if (customConfig != null) {
            String content = customConfig.getPushContent(message);
            Map<String, Object> payload = customConfig.getPushPayload(message);
            if (!TextUtils.isEmpty(content)) {
                message.setPushContent(content);
            }
            if (payload != null) {
                message.setPushPayload(payload);
            }
        }
    }

    public void getRecent(final List<PreOrderInfo> preOrderInfoAll, final AyoSoloAdapter adapter){
        // The 500 ms delay uses a Handler bound to the calling thread, so this must be called from
        // a thread with a Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
                    @Override
                    public void onSuccess(List<RecentContact> recentContacts) {
                        // Each order is matched to contacts by its user's IM id against the
                        // contact's sender account. An order with no matching contact keeps its
                        // previous isNew value, and if several contacts match, the last one wins.
                        // For example, 2 unread messages set isNew to true and 0 set it to false.
                        if(recentContacts != null && preOrderInfoAll != null){
                            for(PreOrderInfo p : preOrderInfoAll){
                                for(RecentContact recentContact : recentContacts){
                                    if(p.userInfo.imid.equals(recentContact.getFromAccount())){
                                        if(recentContact.getUnreadCount() > 0){
                                            p.isNew = true;
                                            MyLog.d_general(recentContact.getFromAccount()+" 设置成未读");
                                        }
                                        else{
                                            p.isNew = false;
                                            MyLog.d_general(recentContact.getFromAccount()+" 设置成已读");
                                        }
                                    }
                                }
                            }

                            // The adapter gets the whole list again through upgrade, so every row
                            // is redrawn. Nothing is refreshed if either list is null.
                            if(adapter != null){
                                adapter.notifyDataSetChanged(AyoSoloAdapter.upgrade(preOrderInfoAll));
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
            }
        }, 500);
    }


}
