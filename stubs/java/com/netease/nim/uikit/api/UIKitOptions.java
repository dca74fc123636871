// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.api.UIKitOptions: the options handed to NimUIKit.init.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** UIKit 的缓存目录（语音、图片） */
    public String appCacheDir;
}
