/*
 * Builds one zoomable page per ImageBean for a ViewPager, preferring a locally cached file over a
 * network load. instantiateItem inflates a page, routes photo taps to the OnPhotoTap given in the
 * constructor, and picks a source. A cached GIF is decoded into a GifDrawable, and another cached
 * image is drawn at full size. Otherwise a placeholder and a progress wheel show while VanGogh
 * fetches the URI. Each page's view is itself the key object, so isViewFromObject compares
 * identity and destroyItem removes that view.
 */
package com.fentalin.imui.view.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.fentalin.imui.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.torbevo.core.log.log;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.imageview.photo.PhotoView;
import org.torbevo.imageview.photo.PhotoViewAttacher;
import org.torbevo.lang.Lang;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.imageview.gif.GifDrawable;
import org.torbevo.view.progress.ProgressWheel;

public class ImagePagerAdapter extends PagerAdapter {

    Context context;
    List<? extends ImageBean> images;

    LayoutInflater inflater = null;
    /**
     * Holds the PhotoView of the most recently instantiated page; each instantiateItem call
     * overwrites it.
     */
    PhotoView full_image;

    private OnPhotoTap onPhotoTap;


    public ImagePagerAdapter(Context context, List<? extends ImageBean> images, OnPhotoTap onPhotoTap) {
        this.context = context;
        this.images = images;
        this.onPhotoTap = onPhotoTap;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity decides the match.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Each call inflates a new page; no view is recycled across positions.
        View view = LayoutInflater.from(context).inflate(R.layout.ayo_item_image_gallery, null);
        full_image = (PhotoView) view.findViewById(R.id.full_image);
        final ProgressWheel progressWheel = (ProgressWheel) view.findViewById(R.id.progress);


        full_image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (onPhotoTap != null) {
                    // The position is captured per page, so a tap reports that page's own index
                    // and bean.
                    onPhotoTap.onTap(position, images.get(position));
                }
            }

            @Override
            public void onOutsidePhotoTap() {
            }
        });


        String url = images.get(position).getUri();
        String thumbPath = images.get(position).getThumbUri();
        // An empty path means nothing cached, and imageExists treats it as missing.
        String localCache = VanGogh.getLocalCachePath(url);

        // imageExists checks the file on disk, so a remote or empty path counts as not cached.
        if (imageExists(localCache)) {                  //找到了本地的缓存文件
            log.i("downloader--", "找到个缓存--" + localCache);
            // The suffix test is case-sensitive: "x.GIF" takes the non-GIF branch.
            if (url.endsWith(".gif")) {
                try {
                    GifDrawable d = new GifDrawable(localCache);
                    full_image.setImageDrawable(d);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the file can't be decoded as a GIF, it is drawn as a still image instead.
                    VanGogh.paper(full_image).paint(localCache, null, null);
                }
            } else {
                VanGogh.paper(full_image).paintBigImage(localCache, null);
            }
        } else {                                        //没有本地文件，但是显示缩略图
            // The thumbnail is used only when it names an existing local file; a remote thumbnail
            // URL is skipped.
            if (imageExists(thumbPath)) {
                VanGogh.paper(full_image).paint(thumbPath, null, null);
            }
            full_image.setImageResource(R.drawable.loading_big);
            // The wheel stays visible until loading completes; a failure only shows a toast.
            progressWheel.setVisibility(View.VISIBLE);

            //显示二次加载进度
                VanGogh.paper(full_image).paint(url, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        Toaster.toastShort(failReason.toString());
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressWheel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        progressWheel.setVisibility(View.VISIBLE);
                        log.i("downloader--", "currrent = " + current + ", total = " + total);
                        // Progress is a fraction from 0 to 1: current 512 of total 2048 gives
                        // 0.25.
                        progressWheel.setProgress((float) current / (float) total);
                    }
                });
        }
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Returns true only for a non-empty path that names an existing file; any exception while
     * checking yields false.
     */
    private static boolean imageExists(String localPath) {
        boolean exists = false;
        if (!Lang.isEmpty(localPath)) {
            try {
                File file = new File(localPath);
                if (file.exists()) {
                    exists = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return exists;
    }

    public interface OnPhotoTap {
        void onTap(int postion, ImageBean bean);
    }


}
