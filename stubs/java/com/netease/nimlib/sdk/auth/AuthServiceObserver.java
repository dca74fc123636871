// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.auth.AuthServiceObserver, served by the in-memory IM (com.netease.nimlib.core.LocalIM).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    /** register 为 false 时注销同一个 observer */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
