/*
 * Shows each banner slide from a local file by passing its path, as a string, to the shared image
 * presenter with placeholders off and local-file mode on. A null path is skipped, and a
 * RuntimeException while loading is only printed.
 */
package com.pritetra.lib_base.base_utils;

import android.content.Context;
import android.widget.ImageView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.youth.banner.loader.ImageLoader;

public class LunboLocalLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path != null) {
            try {
                ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                        .isPlaceHolder(false)
                        .isLocialFile(true)
                        .build();
                ImageLoaderPresenter.getInstance(context).load(path.toString(), imageView, imageLoaderBean);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
