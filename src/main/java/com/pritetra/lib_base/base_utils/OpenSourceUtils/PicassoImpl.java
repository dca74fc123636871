/*
 * Loads an image from a URL string into an ImageView with Picasso, fitting it to the view and
 * showing the launcher icon while loading and on error. The Context is held only weakly. Each
 * request is tagged with that Context, so Picasso can pause or cancel requests grouped by it.
 */
package com.pritetra.lib_base.base_utils.OpenSourceUtils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.vdolrm.lrmutils.OpenSourceUtils.img.picasso.OSBaseIImageLoaderPicassoImpl;
import com.vdolrm.lrmutils.R;

import java.lang.ref.WeakReference;

@Deprecated
public class PicassoImpl extends OSBaseIImageLoaderPicassoImpl {

    private WeakReference<Context> weakContext;
    
    public PicassoImpl(Context context) {
        super(context);
        weakContext = new WeakReference<>(context);
    }

    @Override
    public void load(String nextFlag, ImageView vImage) {
        Context applicationContext = weakContext.get();
        Picasso.with(weakContext.get()).load(nextFlag)
            .fit()// 适应控件大小
            .placeholder(R.mipmap.ic_launcher)//设置占位图
            .error(R.mipmap.ic_launcher)//设置错误图片
            .tag(applicationContext)
            .into(vImage);
    }
}
