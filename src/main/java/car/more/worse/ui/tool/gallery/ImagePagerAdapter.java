/*
 * Builds one zoomable PhotoView page per ImageBean for the gallery ViewPager, each with its own
 * progress wheel. instantiateItem shows a cached copy if one exists, playing gifs through
 * GifDrawable and drawing other images through VanGogh. Otherwise it shows a local thumbnail and a
 * placeholder, then downloads the image: gifs through ImageReaper, other images through VanGogh
 * with progress updates. Photo taps are passed on, with the page's position, to the OnPhotoTap
 * given to the constructor. Each page is keyed by its own root view, which isViewFromObject
 * compares and destroyItem removes.
 */
package car.more.worse.ui.tool.gallery;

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
import com.torlavel.more.R;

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

    LayoutInflater inflater = null;
    List<? extends ImageBean> images;
    Context context;
    /**
     * Points to the PhotoView of the most recently created page, which is not necessarily the one
     * on screen.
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
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity, which works because instantiateItem returns the page's root view
        // itself as the key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent; the view is attached to the container just before it is
        // returned.
        final View view = LayoutInflater.from(context).inflate(R.layout.ayo_item_image_gallery, null);

        full_image = (PhotoView) view.findViewById(R.id.full_image);
        final ProgressWheel progressWheel = (ProgressWheel) view.findViewById(R.id.progress);
        full_image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // position is captured per page, so each tap reports the index of its own page.
                if (onPhotoTap != null) onPhotoTap.onTap(position, images.get(position));
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });


        final String url = images.get(position).getUri();
        String thumbPath = images.get(position).getThumbUri();
        // The "gif" suffix test decides which cache to look in: GifDownloadMgmr's saved folder for
        // gifs, the image loader's cache for everything else.
        String localCache = url.endsWith("gif") ? GifDownloadMgmr.getDefault().getCachedGifPath(url) : VanGogh.getLocalCachePath(url);

        // Counts as cached only when the path is non-empty and the file exists.
        if (imageExists(localCache)) {
            log.i("downloader--", "找到个缓存--" + localCache);
            if (url.endsWith(".gif")) {
                try {
                    // Plays the gif as an animation; if the file can't be read as a gif, it falls
                    // back to drawing it as a still image.
                    GifDrawable d = new GifDrawable(localCache);
                    full_image.setImageDrawable(d);
                } catch (IOException e) {
                    e.printStackTrace();
                    VanGogh.paper(full_image).paint(localCache, null, null);
                }
            } else {
                // Still images from the cache go through paintBigImage.
                VanGogh.paper(full_image).paintBigImage(localCache, null);
            }
        } else {
            // Only a thumbnail that is an existing local file is drawn here; a remote thumbnail
            // url is skipped.
            if (imageExists(thumbPath)) {
                VanGogh.paper(full_image).paint(thumbPath, null, null);
            }
            full_image.setImageResource(R.drawable.loading_big);
            // The wheel stays visible until a download completes.
            progressWheel.setVisibility(View.VISIBLE);

            if (url.endsWith("gif")) {
                // the field is reassigned for every page, so keep this page's view for the async result
                final PhotoView photoView = full_image;
                ImageReaper.loadImage(url, new ImageReaper.Callback() {
                    @Override
                    public void onLoadingStarted() {

                    }

                    @Override
                    public void onLoading(int current, int total) {
                        progressWheel.setVisibility(View.VISIBLE);
                        log.i("downloader--", "currrent = " + current + ", total = " + total);
                        // ImageReaper passes the mission's percentage as current, so the raw value
                        // goes to the wheel here, while the other branch passes a 0–1 fraction.
                        progressWheel.setProgress(current);
                    }

                    @Override
                    public void onOk(String path, boolean isCached) {
                        progressWheel.setVisibility(View.GONE);
                        log.i("downloader--", "下完一个--" + path);
                        try {
                            GifDrawable d = new GifDrawable(path);
                            // Sets the drawable on the captured view of this page, not on
                            // full_image.
                            photoView.setImageDrawable(d);
                        } catch (IOException e) {
                            e.printStackTrace();
                            VanGogh.paper(photoView).paint(path, null, null);
                        }
                    }

                    @Override
                    public void onFail(String reason) {
                        // A failure only shows the reason; the wheel and the placeholder stay.
                        Toaster.toastShort(reason);
                    }
                });
            } else {
                VanGogh.paper(full_image).paint(
                        url,
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                // Shows the loader's fail reason; the wheel is left visible.
                                Toaster.toastShort(failReason.toString());
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // Hides the wheel only on success.
                                progressWheel.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }

                        },
                        new ImageLoadingProgressListener() {
                            @Override
                            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                                progressWheel.setVisibility(View.VISIBLE);
                                log.i("downloader--", "currrent = " + current + ", total = " + total);
                                // The float cast prevents integer division: 50 of 200 gives 0.25,
                                // not 0.
                                progressWheel.setProgress(((float) current) / total);
                            }
                        });
            }
        }
        ((ViewPager) container).addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Returns false for a null or empty path; any exception from the file check is printed and
     * counted as a missing file.
     */
    private static boolean imageExists(String localPath) {
        if (!Lang.isEmpty(localPath)) {
            try {
                File f = new File(localPath);
                if (f.exists()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public interface OnPhotoTap {
        void onTap(int postion, ImageBean bean);
    }

}
