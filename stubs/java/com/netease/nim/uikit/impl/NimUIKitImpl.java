// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.impl.NimUIKitImpl: the UIKit's settings and registrations behind NimUIKit.
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public final class NimUIKitImpl {
    private static boolean initComplete;
    private static boolean earPhoneModeEnable;
    private static LocationProvider locationProvider;
    private static CustomPushContentProvider customPushContentProvider;
    private static Class<? extends P2PMessageActivity> p2pSessionActivity = P2PMessageActivity.class;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    /** The stand-in keeps no user profiles, so a user has no avatar. */
    private static final IUserInfoProvider userInfoProvider = new IUserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            return new UserInfo() {
                @Override
                public String getAvatar() {
                    return null;
                }
            };
        }
    };

    /** The stand-in UIKit keeps nothing on disk, so the options' cache directory is not used. */
    public static void init(Context ctx, UIKitOptions uiKitOptions) {
        initComplete = true;
    }

    public static boolean isInitComplete() {
        return initComplete;
    }

    public static boolean isEarPhoneModeEnable() {
        return earPhoneModeEnable;
    }

    /**
     * The setting is kept only in this field, so a new process starts with it off, while the UIKit
     * stores it in the user's preferences.
     */
    public static void setEarPhoneModeEnable(boolean enable) {
        earPhoneModeEnable = enable;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static Class<? extends P2PMessageActivity> getP2PSessionActivity() {
        return p2pSessionActivity;
    }

    public static void setP2PSessionActivity(Class<? extends P2PMessageActivity> activity) {
        p2pSessionActivity = activity;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<? extends MsgAttachment> attach) {
        return viewHolders.get(attach);
    }
}
