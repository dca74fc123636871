/*
 * Lays out a Top article as one small cover image sized to a third of the screen, and is used for
 * single-small items or for every Top while normal-only mode is on.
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

public class OneSmallCoverTemplate extends BaseTopTemplate {
    public OneSmallCoverTemplate(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.top_item_one_small_image;
    }

    @Override
    protected void processCover(final Top article, final AyoViewHolder holder, int postion) {
        ImageView iv_photo = holder.findViewById(R.id.iv_photo);
        // With 18 dp at density 3 (54 px) on a 1080 px screen, the width is (1080 − 54) / 3 = 342
        // px and the height is (int)(342 × 0.6) = 205 px.
        int w = (Display.screenWidth - Display.dip2px(18)) / 3;
        int h = (int) (w * 384f/640);
        AyoViewLib.setViewSize(iv_photo, w, h);
        VanGogh.paper(iv_photo).paintMiddleImage(article.getCoverImg().get(0), null);
    }
    @Override
    public boolean isForViewType(ItemBean item, int position) {
        if(item instanceof Top){
            Top a = (Top) item;

            // When enableOnlyNormalMode is set, this template claims every Top regardless of its
            // own layout flags.
            return enableOnlyNormalMode || a.isSingleSmall();
        }
        return false;
    }
}
