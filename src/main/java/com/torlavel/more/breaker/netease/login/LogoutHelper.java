/*
 * Clears IM state on sign-out by logging out the UI kit, wiping the locally stored account and
 * destroying the drop manager singleton.
 */
package com.torlavel.more.breaker.netease.login;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.torlavel.more.breaker.netease.IMAccountUtil;

/**
 * 注销
 */
public class LogoutHelper {
    public static void logout() {
        // 清理缓存&注销监听
        NimUIKit.logout();
        IMAccountUtil.clear();
        DropManager.getInstance().destroy();
    }
}
