/*
 * Builds a two-entry map holding an order id under orderId and a question flag under isQuestion,
 * then sets it as the remote extension of an IM message. The two-argument overload passes false
 * for the flag.
 */
package com.netease.nim.uikit.vdo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class RemoteExtensionUtil {

    public final static String KEY_ORDER = "orderId";
    public final static String ISQUESTION = "isQuestion";
    public final static String AVATAR="avatar_url";

    public final static String MSGID = "msgId";



    /**
     * 进行消息扩展
     */
    public static void setRemoteExtension(IMMessage imMessage, String orderid) {
        setRemoteExtension(imMessage, orderid, false);
    }


    public static void setRemoteExtension(IMMessage imMessage, String orderid, boolean isQuestion) {
        // A null message is ignored without error.
        if (imMessage == null) {
            return;
        }
        String order = "";

        // A null or empty orderid is stored as an empty string, so the orderId key is always
        // present; for example, (msg, null, true) gives {orderId="", isQuestion="1"}.
        if (!TextUtils.isEmpty(orderid)) {
            order = orderid;
        }
        Map<String, Object> content = new HashMap<>(2);
        content.put(KEY_ORDER, order);
        // The flag is stored as the string "1" or "0", not as a boolean.
        content.put(ISQUESTION, isQuestion ? "1" : "0");
        imMessage.setRemoteExtension(content);
    }


}
