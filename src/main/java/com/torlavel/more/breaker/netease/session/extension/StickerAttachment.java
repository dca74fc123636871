/*
 * Sticker-message attachment holding the catalog and chartlet names. Both fields are set once in
 * the constructor and only read afterwards.
 */
package com.torlavel.more.breaker.netease.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 贴图消息的附件：贴图所在的目录（catalog）和名称（chartlet）
 */
public class StickerAttachment implements MsgAttachment {

    private final String catalog;
    private final String chartlet;

    public StickerAttachment(String catalog, String chartlet) {
        this.catalog = catalog;
        this.chartlet = chartlet;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getChartlet() {
        return chartlet;
    }
}
