/*
 * Decides on each load call whether to reuse one cached OSIImageLoader or create a fresh one, then
 * passes the load to it.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.img;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载的入口，子类在getOsiImageLoaderImpl()中给出实现；
 * isCreateASingleInstance()为true时只创建一个实现并一直使用，否则每次加载都新建
 */
public abstract class OSBaseImageLoaderPresenter {
    private final Context context;
    private OSIImageLoader imageLoader;

    public OSBaseImageLoaderPresenter(Context context) {
        this.context = context;
    }

    public abstract OSIImageLoader getOsiImageLoaderImpl(Context context);

    public abstract boolean isCreateASingleInstance();

    public void load(String url, ImageView imageView) {
        OSIImageLoader loader;
        if (isCreateASingleInstance()) {
            // Created on the first load, not in the constructor, so getOsiImageLoaderImpl is never
            // called during construction; a null return is asked for again on the next load.
            if (imageLoader == null) {
                imageLoader = getOsiImageLoaderImpl(context);
            }
            loader = imageLoader;
        } else {
            loader = getOsiImageLoaderImpl(context);
        }
        loader.load(url, imageView);
    }
}
