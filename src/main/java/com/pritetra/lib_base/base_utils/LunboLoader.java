/*
 * Adapts the banner library's ImageLoader to ImageLoaderPresenter, loading each banner item from
 * its path's string form with isPlaceHolder(false) and isNoMemoryCache(true).
 */
package com.pritetra.lib_base.base_utils;

import android.content.Context;
import android.widget.ImageView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.youth.banner.loader.ImageLoader;

public class LunboLoader extends  ImageLoader{

    @Override

    public void displayImage(Context context, Object path, ImageView imageView) {

        // A null path is skipped, and a RuntimeException from loading only prints its trace, so
        // one bad item does not propagate out of displayImage.
        if (path!=null) {
            try {
                ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().isPlaceHolder(false).isNoMemoryCache(true).build();
                ImageLoaderPresenter.getInstance(context).load(path.toString(), imageView, imageLoaderBean);

            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

    }



}
