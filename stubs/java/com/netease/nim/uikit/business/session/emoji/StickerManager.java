// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.business.session.emoji.StickerManager: where a sticker's picture is,
// by catalog and name, in the app's assets (sticker/<catalog>/<chartlet>).
package com.netease.nim.uikit.business.session.emoji;

public class StickerManager {
    private static final StickerManager INSTANCE = new StickerManager();

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    public String getStickerUri(String catalog, String chartlet) {
        return "file:///android_asset/sticker/" + catalog + "/" + chartlet;
    }
}
