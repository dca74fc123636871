/*
 * Attaches an order id to an IM message as its remote extension, under the key "orderId"; a null
 * message is left untouched.
 */
package com.netease.nim.uikit.utils;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 扩展字段工具
 */
public class RemoteExtensionUtil {

    public static final String KEY_ORDER = "orderId";

    public static void setRemoteExtension(IMMessage message, String orderId) {
        if(message != null){
            // Capacity 1 fits the single entry, and a null orderId is stored as a null value.
            Map<String, Object> remote_extension = new HashMap<>(1);
            remote_extension.put(KEY_ORDER, orderId);
            message.setRemoteExtension(remote_extension);
        }
    }
}
