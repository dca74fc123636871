/*
 * Receives JPush results for tag, tag-check, alias and mobile-number operations. Each callback
 * runs the parent handler first and then writes the context and message to the push debug log;
 * nothing else is done with the result.
 */
package com.torlavel.more.breaker;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.pritetra.lib_base.base_utils.MyLogV2;

/**
 * 极光推送标签、别名、手机号操作结果回调
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        // String concatenation calls toString on both objects, and a null one prints as "null", so
        // the log line is built even for a null message.
        MyLogV2.d_push("onTagOperatorResult() called with: context = [" + context + "], jPushMessage = [" + jPushMessage + "]");
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        MyLogV2.d_push("onCheckTagOperatorResult() called with: context = [" + context + "], jPushMessage = [" + jPushMessage + "]");
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        MyLogV2.d_push("onAliasOperatorResult() called with: context = [" + context + "], jPushMessage = [" + jPushMessage + "]");
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        MyLogV2.d_push("onMobileNumberOperatorResult() called with: context = [" + context + "], jPushMessage = [" + jPushMessage + "]");
    }
}
