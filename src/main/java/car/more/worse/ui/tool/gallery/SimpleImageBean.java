/*
 * A plain ImageBean whose getters return its public fields unchanged. The second field holds a
 * thumbnail url or a local cache path; ImagePagerAdapter draws it only when it names an existing
 * file.
 */
package car.more.worse.ui.tool.gallery;

public class SimpleImageBean implements ImageBean {

    public String url;
    public String thumbUrl_or_localCachePath;
    public String meta;

    public SimpleImageBean(String url,
                           String thumbUrlOrLocalCachePath,
                           String meta
    ) {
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
