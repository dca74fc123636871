package org.torbevo.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

import org.torbevo.lang.Ayo;

/**
 * 图片加载，基于Universal-Image-Loader：VanGogh.paper(imageView).paintMiddleImage(url, null)
 * 都缓存到磁盘（getLocalCachePath能找到），本地文件可以直接传路径
 * small：小图（头像、图标），省内存；middle：列表里的图；big：看大图，不进内存缓存
 */
public class VanGogh {

    private final ImageView imageView;

    private VanGogh(ImageView imageView) {
        this.imageView = imageView;
    }

    public static VanGogh paper(ImageView imageView) {
        // init has to run before any displayImage call; it builds the configuration from the
        // application context rather than the view's own context.
        init(imageView.getContext());
        return new VanGogh(imageView);
    }

    /**
     * 图片的磁盘缓存文件路径，没缓存过返回null
     */
    public static String getLocalCachePath(String url) {
        if (url == null) return null;
        // Initialising from Ayo.context lets this work before any paper call, but Ayo.init must
        // already have run.
        init(Ayo.context);
        // The lookup key is the URI after toUri, the same one the paint methods used, so a local
        // path finds what was cached for it.
        File f = DiskCacheUtils.findInCache(toUri(url), ImageLoader.getInstance().getDiskCache());
        return f == null ? null : f.getAbsolutePath();
    }

    public void paint(String uri, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        // Same options as paintMiddleImage with fade-in, and it also reports download progress to
        // progressListener.
        ImageLoader.getInstance().displayImage(toUri(uri), imageView, options(true, Bitmap.Config.ARGB_8888, ImageScaleType.IN_SAMPLE_POWER_OF_2, true), listener, progressListener);
    }

    public void paintSmallImage(String uri, ImageLoadingListener listener) {
        paintSmallImage(uri, listener, true);
    }

    /** @param fadeIn 是否淡入（列表里反复刷新的图传false，免得闪） */
    public void paintSmallImage(String uri, ImageLoadingListener listener, boolean fadeIn) {
        // RGB_565 takes two bytes per pixel instead of four, which halves the memory but drops
        // alpha.
        ImageLoader.getInstance().displayImage(toUri(uri), imageView, options(true, Bitmap.Config.RGB_565, ImageScaleType.IN_SAMPLE_POWER_OF_2, fadeIn), listener);
    }

    public void paintMiddleImage(String uri, ImageLoadingListener listener) {
        paintMiddleImage(uri, listener, true);
    }

    public void paintMiddleImage(String uri, ImageLoadingListener listener, boolean fadeIn) {
        ImageLoader.getInstance().displayImage(toUri(uri), imageView, options(true, Bitmap.Config.ARGB_8888, ImageScaleType.IN_SAMPLE_POWER_OF_2, fadeIn), listener);
    }

    public void paintBigImage(String uri, ImageLoadingListener listener) {
        // Kept out of the memory cache and decoded with EXACTLY, so the bitmap is scaled to the
        // view's size rather than reduced by powers of two.
        ImageLoader.getInstance().displayImage(toUri(uri), imageView, options(false, Bitmap.Config.ARGB_8888, ImageScaleType.EXACTLY, true), listener);
    }

    private static DisplayImageOptions options(boolean inMemory, Bitmap.Config config, ImageScaleType scaleType, boolean fadeIn) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(inMemory)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(config)
                .imageScaleType(scaleType)
                .displayer(fadeIn ? new FadeInBitmapDisplayer(300) : new SimpleBitmapDisplayer())
                .build();
    }

    /** 本地路径补上file://，UIL只认带scheme的地址 */
    private static String toUri(String uri) {
        if (uri != null && uri.startsWith("/")) return "file://" + uri;
        return uri;
    }

    /**
     * synchronized so that two threads arriving at once cannot both initialise the ImageLoader
     * singleton.
     */
    private static synchronized void init(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }
}
