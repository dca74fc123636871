// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.api.model.user.IUserInfoProvider: a user's profile by account.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {
    UserInfo getUserInfo(String account);
}
