/*
 * Shows a sticker message in the chat list. inflateContentView finds the image view and caps its
 * width. bindContentView then reads the message's StickerAttachment and loads the sticker picture
 * into that view with Glide. The layout comes from getContentResId, and both bubble background
 * methods return 0.
 */
package com.torlavel.more.breaker.netease.session.sticker;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.emoji.StickerManager;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.netease.session.extension.StickerAttachment;

/**
 * 贴图消息显示的ViewHolder
 */
public class StickerViewHolder extends MsgViewHolderBase {
    private ImageView stickerView;

    public StickerViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        stickerView = findViewById(R.id.message_item_sticker_image);
        // Uses the same maximum edge as thumbnail message holders, so stickers stay within that
        // bound.
        stickerView.setMaxWidth(MsgViewHolderThumbBase.getImageMaxEdge());
    }

    @Override
    protected void bindContentView() {
        StickerAttachment attachment = (StickerAttachment) message.getAttachment();

        // A null attachment returns early, so the image view keeps whatever it last showed.
        if (attachment == null) {
            return;
        }


        // The URI is built from the catalog and chartlet pair. Disk caching is turned off, and a
        // failed load shows the default failed-image drawable.
        Glide.with(context)
                .load(StickerManager.getInstance().getStickerUri(attachment.getCatalog(), attachment.getChartlet()))
                .apply(new RequestOptions()
                        .error(R.drawable.nim_default_img_failed)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(stickerView);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_sticker;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
