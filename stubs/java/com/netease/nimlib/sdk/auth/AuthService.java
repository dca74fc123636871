// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.auth.AuthService, served by the in-memory IM (com.netease.nimlib.core.LocalIM).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();

    /** 被踢下线时踢出方的客户端类型，未被踢时为 0 */
    int getKickedClientType();
}
