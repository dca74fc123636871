/*
 * Holds the Context passed in for subclasses to use in load(), which they implement.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.img.picasso;

import android.content.Context;

import com.vdolrm.lrmutils.OpenSourceUtils.img.OSIImageLoader;

/**
 * 用Picasso实现的图片加载的基类，子类实现load()
 */
public abstract class OSBaseIImageLoaderPicassoImpl implements OSIImageLoader {
    protected Context context;

    public OSBaseIImageLoaderPicassoImpl(Context context) {
        this.context = context;
    }
}
