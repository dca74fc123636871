/*
 * Lays out a Top article whose isTrippleSmall flag is set as a row of three equal cover images.
 * The shared row binding is inherited and delegates to processCover for the image strip.
 */
package com.torlavel.more.breaker.ui.top.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import car.more.worse.model.bean.top.Top;

import com.torlavel.more.breaker.R;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;

public class TrippleSmallCoverTemplate extends BaseTopTemplate {
    public TrippleSmallCoverTemplate(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.top_item_tripple_image;
    }

    @Override
    protected void processCover(final Top article, final AyoViewHolder holder, int postion) {
        ImageView iv_photo = holder.findViewById(R.id.iv_photo);
        ImageView iv_photo2 = holder.findViewById(R.id.iv_photo2);
        ImageView iv_photo3 = holder.findViewById(R.id.iv_photo3);
        // Each cell takes a third of the screen minus 12 dp; on a 1080 px screen at density 3 that
        // is (1080 − 36) / 3 = 348 px wide and (int)(348 × 0.6) = 208 px high.
        int w = (Display.screenWidth - Display.dip2px(12)) / 3;
        int h = (int) (w * 384f/640);
        int containerW = Display.screenWidth - Display.dip2px(12);
        int containerH = h;
        View container = holder.findViewById(R.id.ll_images);
        // Only the ll_images container is sized, here 1044 × 208 px in that example; the three
        // image views are not sized individually.
        AyoViewLib.setViewSize(container, containerW, containerH);
        // If the article has fewer than three covers, get throws part-way through. The images
        // already painted stay, the rest are left untouched, and the exception is only printed.
        try {
            VanGogh.paper(iv_photo).paintMiddleImage(article.getCoverImg().get(0), null);
            VanGogh.paper(iv_photo2).paintMiddleImage(article.getCoverImg().get(1), null);
            VanGogh.paper(iv_photo3).paintMiddleImage(article.getCoverImg().get(2), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isForViewType(ItemBean item, int position) {
        if(item instanceof Top){
            Top a = (Top) item;
            return a.isTrippleSmall();
        }
        return false;
    }
}
