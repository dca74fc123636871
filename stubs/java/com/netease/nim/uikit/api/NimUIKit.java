// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.api.NimUIKit (the app's fork, whose startP2PSession carries the order
// number): the UIKit's entry, over the in-memory IM of the NIM SDK stand-in.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public final class NimUIKit {

    public static void init(Context context, UIKitOptions options) {
        NimUIKitImpl.init(context, options);
    }

    public static boolean isInitComplete() {
        return NimUIKitImpl.isInitComplete();
    }

    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        // The caller's callback goes straight to the SDK here, while the UIKit's own login also
        // records the account and builds its user data cache on success before calling it back.
        future.setCallback(callback);
        return future;
    }

    /** The UIKit's own part of a logout; the SDK's logout is AuthService.logout. The stand-in UIKit keeps no per-account cache. */
    public static void logout() {
    }

    /** 打开与 account 的单聊，orderNum 是会话所属的订单号 */
    public static void startP2PSession(Context context, String account, String orderNum) {
        P2PMessageActivity.start(context, NimUIKitImpl.getP2PSessionActivity(), account, orderNum);
    }

    /** The app's chat screen, a subclass of P2PMessageActivity, that startP2PSession opens. */
    public static void setP2PSessionActivity(Class<? extends P2PMessageActivity> activity) {
        NimUIKitImpl.setP2PSessionActivity(activity);
    }

    /** 自定义消息附件的显示 */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerMsgItemViewHolder(attach, viewHolder);
    }

    public static boolean isEarPhoneModeEnable() {
        return NimUIKitImpl.isEarPhoneModeEnable();
    }

    public static void setEarPhoneModeEnable(boolean enable) {
        NimUIKitImpl.setEarPhoneModeEnable(enable);
    }

    public static void setLocationProvider(LocationProvider provider) {
        NimUIKitImpl.setLocationProvider(provider);
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        NimUIKitImpl.setCustomPushContentProvider(provider);
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }
}
