/*
 * Backs an older list adapter that shows related Top articles as rows. Each row has a title, a
 * publish date formatted as yyyy-MM-dd, and a small cover image sized like the single-small
 * template.
 */
package com.torlavel.more.breaker.ui.top.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.model.bean.top.Top;

import com.torlavel.more.breaker.R;

import java.util.List;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.old.SBSimpleAdapter;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;

public class RelativeAdatper extends SBSimpleAdapter<Top> {

    public RelativeAdatper(Activity context, List<Top> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.top_item_relative;
    }

    @Override
    public boolean isConvertViewUseable(View convertView, int position) {
        return true;
    }

    @Override
    public void fillHolder(ViewHolder holder, View convertView, Top bean, int position) {
        TextView tv_title = holder.findViewByID(R.id.tv_title, convertView);
        TextView tv_publish_time = holder.findViewByID(R.id.tv_publish_time, convertView);

        tv_title.setText(bean.articleTitle);
        tv_publish_time.setText(Lang.toDate("yyyy-MM-dd", bean.articleTime));

        ImageView iv_photo = holder.findViewById(R.id.iv_photo);
        // Uses the same third-of-screen-minus-18 dp width and 640:384 ratio as
        // OneSmallCoverTemplate, so related rows line up with the main list.
        int w = (Display.screenWidth - Display.dip2px(18)) / 3;
        int h = (int) (w * 384f/640);
        AyoViewLib.setViewSize(iv_photo, w, h);
        // A null or empty cover list skips painting instead of throwing, but the view size is
        // still set.
        if(bean.getCoverImg() != null && bean.getCoverImg().size() > 0){
            VanGogh.paper(iv_photo).paintMiddleImage(bean.getCoverImg().get(0), null);
        }
    }
}
