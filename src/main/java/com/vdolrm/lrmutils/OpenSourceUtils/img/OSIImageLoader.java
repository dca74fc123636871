package com.vdolrm.lrmutils.OpenSourceUtils.img;

import android.widget.ImageView;

/**
 * 图片加载的实现接口
 */
public interface OSIImageLoader {
    /**
     * 把url的图片加载到imageView
     */
    void load(String url, ImageView imageView);
}
