// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.common.ui.drop.DropManager: the drag-to-clear unread bubble, which the
// stand-in UIKit doesn't draw, so a logout has no overlay of it to release.
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {
    private static final DropManager INSTANCE = new DropManager();

    public static DropManager getInstance() {
        return INSTANCE;
    }

    public void destroy() {
    }
}
