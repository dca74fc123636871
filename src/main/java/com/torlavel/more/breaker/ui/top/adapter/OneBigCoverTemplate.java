/*
 * Lays out a Top article whose isSingleBig flag is set as one full-width cover image. The shared
 * row binding comes from BaseTopTemplate, which calls processCover for the image area.
 */
package com.torlavel.more.breaker.ui.top.adapter;

import android.app.Activity;
import android.widget.ImageView;

import car.more.worse.model.bean.top.Top;

import com.torlavel.more.breaker.R;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;

public class OneBigCoverTemplate extends BaseTopTemplate {

    public boolean isForViewType(ItemBean item, int position) {
        if(item instanceof Top){
            Top a = (Top) item;
            return a.isSingleBig();
        }
        return false;
    }

    public OneBigCoverTemplate(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.top_item_one_big_image;
    }

    @Override
    protected void processCover(final Top article, final AyoViewHolder holder, int postion) {
        ImageView iv_photo = holder.findViewById(R.id.iv_photo);
        int w = Display.screenWidth - Display.dip2px(0);
        // Width is the full screen, since dip2px(0) subtracts nothing, and height keeps a 640:384
        // ratio; for example, a 1080 px screen gives 1080 × 384 / 640 = 648 px.
        int h = (int) (w * 384f/640);
        AyoViewLib.setViewSize(iv_photo, w, h);
        // Needs a cover list with at least one entry, because get(0) throws on an empty list.
        VanGogh.paper(iv_photo).paintMiddleImage(article.getCoverImg().get(0), null);
    }
}
