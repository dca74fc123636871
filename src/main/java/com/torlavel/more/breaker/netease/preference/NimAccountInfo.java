/*
 * Stores the IM account and token in the "nim_account" preferences so that a later launch can log
 * in again. Both getters return null when nothing is saved. The preferences come through
 * IMAccountUtil.getContext, so setContext must have run before this class is used.
 */
package com.torlavel.more.breaker.netease.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlavel.more.breaker.netease.IMAccountUtil;

/**
 * 保存IM登录成功的帐号和token，启动时用它们自动登录。
 */
public class NimAccountInfo {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        // apply writes to disk in the background, but a later getAccount in the same process
        // already sees the new value.
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static String getAccount() {
        return getSharedPreferences().getString(KEY_USER_ACCOUNT, null);
    }

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static String getToken() {
        return getSharedPreferences().getString(KEY_USER_TOKEN, null);
    }

    private static SharedPreferences getSharedPreferences() {
        return IMAccountUtil.getContext().getSharedPreferences("nim_account", Context.MODE_PRIVATE);
    }
}
