/*
 * Holds an image's URL, a thumbnail reference and meta text in public fields, and returns them
 * unchanged through the ImageBean getters.
 */
package com.fentalin.imui.view.gallery;

public class SimpleImageBean implements ImageBean {

    public String url;
    /**
     * The adapter uses this as a thumbnail only when it is an existing local file path.
     */
    public String thumbUrl_or_localCachePath;
    public String meta;

    public SimpleImageBean(String url, String thumbUrlOrLocalCachePath, String meta) {
        this.url = url;
        this.thumbUrl_or_localCachePath = thumbUrlOrLocalCachePath;
        this.meta = meta;
    }

    @Override
    public String getUri() {
        return url;
    }

    @Override
    public String getThumbUri() {
        return thumbUrl_or_localCachePath;
    }

    @Override
    public String getMeta() {
        return meta;
    }
}
