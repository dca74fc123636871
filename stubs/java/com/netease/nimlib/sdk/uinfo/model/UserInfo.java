// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.uinfo.model.UserInfo: a user's profile as the UIKit shows it.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
    String getAvatar();
}
