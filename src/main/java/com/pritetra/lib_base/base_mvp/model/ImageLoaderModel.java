/*
 * Loads images through the Picasso singleton using a context that is held only weakly. load turns
 * the options of an ImageLoaderBean into one RequestCreator and sends it into an ImageView,
 * covering placeholder, error drawable, shape transform, memory cache and size. For a local file
 * it can first run a background step that works out a downscaled size. fetch warms the cache
 * without a target, while get and both getImage overloads block and return a Bitmap. The three tag
 * methods pause, resume or cancel requests, and because load tags each request with its context,
 * they act on those requests when given that same object.
 */
package com.pritetra.lib_base.base_mvp.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.pritetra.lib_base.R;
import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_utils.ImageCompressUtil;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pritetra.lib_base.base_widght.CircleTransform;
import com.pritetra.lib_base.base_widght.RoundCornerTransform;
import com.vdolrm.lrmutils.BaseApplication;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * <p>描述：图片加载模型</p>
 */
public class ImageLoaderModel {

    /**
     * Held weakly so the model does not keep an Activity or other context alive. When it has been
     * cleared, load, fetch, get and getImage fall back to another context, while the tag methods
     * then do nothing.
     */
    private WeakReference<Context> weakContext;

    /**
     * A null context is replaced by the application instance before it is wrapped, so the
     * reference starts out non-null.
     */
    public ImageLoaderModel(Context context) {
        if (context == null) {
            context = BaseApplication.getInstance();
        }
        weakContext = new WeakReference<>(context);
        // Picasso.setSingletonInstance throws IllegalStateException once a singleton has been
        // installed, and the catch absorbs it so that building another model does not fail. The
        // listener, when registered, only logs failed loads under the base_net tag.
        try {
            //图片地址前缀与线上图片地址前缀相同时，注册加载失败日志
            if ("http://api.app.example/".equals("http://pservice.app.example/")) {
                Picasso.setSingletonInstance(new Picasso.Builder(context)
                    .listener(new Picasso.Listener() {
                               @Override
                               public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                                   MyLog.e("base_net", "onImageLoadFailed() called with: picasso = [" + picasso +
                                       "], uri = [" + uri + "], exception = [" + exception + "]");
                               }
                           }
                    ).build());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param realUrl     真实url
     * @param iv          需要加载的视图
     * @param imageLoader 图片加载配置实体类
     */
    public void load(String realUrl, ImageView iv, ImageLoaderBean imageLoader) {
        // Without a target view nothing is loaded, not even the fallback drawable.
        if (iv == null) {
            return;
        }
        ImageLoaderBean bean = imageLoader;
        // A null bean is treated as the builder's default options.
        if (bean == null) {
            bean = new ImageLoaderBean.Builder().build();
        }
        boolean isLocialFile = bean.isLocialFile();
        boolean isCircle = bean.isCircle();
        boolean isFit = bean.isFit();
        boolean isNoMemoryCache = bean.isNoMemoryCache();
        int resizeW = bean.getResizeW();
        int resizeH = bean.getResizeH();
        boolean isCompress = bean.isCompress();
        boolean isPlaceHolder = bean.isPlaceHolder();
        boolean isRoundCorner = bean.isRoundCorner();
        int roundCornerRadiusCompression = bean.getRoundCornerRadiusCompression();
        boolean isDefaultPreaseAvatar = bean.isSquareAvatar();
        int placeHolder = bean.getPlaceHolderResId();
        int error = bean.getErrorResId();
        // If the stored context has been collected, the view's own context is used both for
        // Picasso and as the request tag.
        Context ctx = weakContext.get();
        if (null == ctx) {
            ctx = iv.getContext();
        }
        // An empty url never reaches Picasso, and the view gets a drawable directly in a fixed
        // order. That order is an explicit error id unless it is -1, then the square-avatar,
        // circle and round-corner defaults, then the plain default. For example, a bean with error
        // -1 and both circle and round corner set gets the circle drawable.
        if (StringUtils.isEmpty(realUrl)) {
            if (error != -1) {
                try {
                    iv.setImageResource(error);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            } else if (isDefaultPreaseAvatar) {
                iv.setImageResource(R.drawable.default_picasso_squareavatar);
            } else if (isCircle) {
                iv.setImageResource(R.drawable.default_picasso_circle);
            } else if (isRoundCorner) {
                iv.setImageResource(R.drawable.default_picasso_roundcorner);
            } else {
                iv.setImageResource(R.drawable.default_picasso);
            }
            return;
        }
        RequestCreator creator;
        // A local path that does not name an existing file ends the call with only a log line,
        // leaving whatever the view already shows.
        if (isLocialFile) {
            File file = new File(realUrl);
            if (!FileUtil.isFileExists(file)) {
                MyLog.e("file is not exists " + MyLog.printSimpleBaseInfo());
                return;
            }
            creator = Picasso.with(ctx).load(file);
        } else {
            creator = Picasso.with(ctx).load(realUrl);
        }
        // The placeholder is set only when enabled, with the same precedence as the error
        // drawable: an explicit id unless -1, then the shape defaults.
        if (isPlaceHolder) {
            if (placeHolder != -1) {
                try {
                    creator.placeholder(placeHolder);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            } else if (isDefaultPreaseAvatar) {
                creator.placeholder(R.drawable.default_picasso_squareavatar);
            } else if (isCircle) {
                creator.placeholder(R.drawable.default_picasso_circle);
            } else if (isRoundCorner) {
                creator.placeholder(R.drawable.default_picasso_roundcorner);
            } else {
                creator.placeholder(R.drawable.default_picasso);
            }
        }
        // An error drawable is always attached, so a failed load falls back to the explicit id or
        // to the default that matches the shape flags.
        if (error != -1) {
            try {
                creator.error(error);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else if (isDefaultPreaseAvatar) {
            creator.error(R.drawable.default_picasso_squareavatar);
        } else if (isCircle) {
            creator.error(R.drawable.default_picasso_circle);
        } else if (isRoundCorner) {
            creator.error(R.drawable.default_picasso_roundcorner);
        } else {
            creator.error(R.drawable.default_picasso);
        }
        // Tagging with ctx lets pauseTag, resumeTag and cancelTag address every request that load
        // started with this context.
        creator.tag(ctx);
        // Circle wins over round corner when both flags are set. Only untransformed images get
        // RGB_565, which stores two bytes per pixel and no alpha channel, against four bytes for
        // ARGB_8888.
        if (isCircle) {
            try {
                creator.transform(new CircleTransform());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else if (isRoundCorner) {
            creator.transform(new RoundCornerTransform(roundCornerRadiusCompression));
        } else {
            creator.config(Bitmap.Config.RGB_565);
        }
        // Bypasses the memory cache for this request only.
        if (isNoMemoryCache) {
            creator.skipMemoryCache();
        }
        // A positive width or height takes precedence over fit. creator.centerCrop() is added only when
        // both are positive. A single zero is passed through, e.g. resizeW=200, resizeH=0 gives
        // resize(200, 0) without centerCrop().
        if (resizeW > 0 || resizeH > 0) {
            if (resizeW > 0 && resizeH > 0) {
                creator.centerCrop();
            }
            creator.resize(resizeW, resizeH);
        } else {
            // Without an explicit size, fit sizes the bitmap to the view, but it is left out for
            // local files that are circular or compressed. For example, a local file with compress
            // and fit set gets no fit here and is resized later by the background step, since
            // Picasso does not allow fit together with resize.
            if (!(isLocialFile && (isCircle || isCompress)) && isFit) {
                creator.fit();
            }
        }
        // Compression has an effect only for local files; remote urls are sent straight into the
        // view as built.
        if (isCompress) {
            if (isLocialFile) {
                File file = new File(realUrl);
                // If the file is gone by now, the request is sent without the computed size.
                if (!FileUtil.isFileExists(file)) {
                    MyLog.e("fill is not exist path=" + file.getAbsolutePath() + MyLog.printSimpleBaseInfo());
                    creator.into(iv);
                    return;
                }
                RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
                    @Override
                    public Void onBackGround() {
                        // Reading the scale from the file runs off the calling thread. The first
                        // two entries become the target width and height, and center crop fills
                        // that box. This mutates the same creator that onLoadOver later sends.
                        int[] imageScaleNum = ImageCompressUtil.getImageScaleNum(file);
                        creator.centerCrop();
                        creator.resize(imageScaleNum[0], imageScaleNum[1]);
                        return null;
                    }

                    @Override
                    public void onLoadOver(Void result) {
                        // into runs only here, after the background step, so the computed size is
                        // part of the request. If that step fails, onLoadError does nothing and no
                        // request is sent.
                        if (creator != null && iv != null) {
                            creator.into(iv);
                        }
                    }

                    @Override
                    public void onLoadError(Throwable error) {

                    }
                });
            } else {
                creator.into(iv);
            }
        } else {
            creator.into(iv);
        }
    }

    /**
     * description:获取网络图片
     *
     * @param realUrl     真实url
     * @param isLocialUrl 是否是本地url
     */
    public void fetch(String realUrl, boolean isLocialUrl) {
        // Preloads into Picasso's caches without a target. An empty url, a missing context or a
        // missing local file ends the call silently.
        if (StringUtils.isEmpty(realUrl)) {
            return;
        }
        Context ctx = weakContext.get();
        if (null == ctx) {
            ctx = UIUtils.getContext();
        }
        if (ctx == null) {
            return;
        }
        if (isLocialUrl) {
            File file = new File(realUrl);
            if (FileUtil.isFileExists(file)) {
                try {
                    Picasso.with(ctx).load(file).fetch();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                Picasso.with(ctx).load(realUrl).fetch();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据真实路径加载Bitmap
     *
     * @param realUrl     真实路径
     * @param isLocialUrl 是否是本地路径
     * @return Bitmap
     */
    public Bitmap get(String realUrl, boolean isLocialUrl) {
        // Blocks until the bitmap is decoded. It returns null on empty input, a missing context, a
        // missing local file or any load failure. Picasso's get() throws when called on the main
        // thread, and that exception is caught here too, so a worker thread is needed to actually
        // get a bitmap.
        if (StringUtils.isEmpty(realUrl)) {
            return null;
        }
        Context ctx = weakContext.get();
        if (null == ctx) {
            ctx = UIUtils.getContext();
        }
        if (ctx == null) {
            return null;
        }
        if (!isLocialUrl) {
            try {
                return Picasso.with(ctx).load(realUrl).get();
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            File file = new File(realUrl);
            if (FileUtil.isFileExists(file)) {
                try {
                    return Picasso.with(ctx).load(file).get();
                } catch (RuntimeException | IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * description:压缩后获取图片
     *
     * @param file file
     * @param size 宽高
     * @return 压缩后的图片
     */
    public Bitmap getImage(File file, int[] size) {
        // Synchronous load scaled to size[0] by size[1], so size must hold at least two entries.
        // UploadImageModel calls it from a background task with the size from ImageCompressUtil.
        // Only IOException is caught, so a runtime exception such as Picasso's main-thread check
        // reaches the caller.
        if (file == null || size == null) {
            return null;
        }
        Bitmap bitmap = null;
        Context ctx = weakContext.get();
        if (null == ctx) {
            ctx = UIUtils.getContext();
        }
        if (ctx != null) {
            try {
                bitmap = Picasso.with(ctx).load(file).resize(size[0], size[1]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * description:压缩后获取图片
     *
     * @param path 存储路径
     * @param size 宽高
     * @return 压缩后的图片
     */
    public Bitmap getImage(String path, int[] size) {
        // Same as the File overload but loads by path or url string; an empty string returns null.
        if (StringUtils.isEmpty(path) || size == null) {
            return null;
        }
        Bitmap bitmap = null;
        Context ctx = weakContext.get();
        if (null == ctx) {
            ctx = UIUtils.getContext();
        }
        if (ctx != null) {
            try {
                bitmap = Picasso.with(ctx).load(path).resize(size[0], size[1]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * description:恢复加载
     *
     * @param tag 标志
     */
    public void resumeTag(Object tag) {
        // Acts only while the stored context is alive and the tag is non-null. Because load tags
        // with its context, passing that context resumes those requests.
        if (weakContext != null && weakContext.get() != null && tag != null) {
            Picasso.with(weakContext.get()).resumeTag(tag);
        }
    }

    /**
     * description:暂停加载
     *
     * @param tag 标志
     */
    public void pauseTag(Object tag) {
        // Paused requests wait until resumeTag is called with the same tag.
        if (weakContext != null && weakContext.get() != null && tag != null) {
            Picasso.with(weakContext.get()).pauseTag(tag);
        }
    }

    /**
     * description:取消加载
     *
     * @param tag 标志
     */
    public void cancelTag(Object tag) {
        // Cancels every request carrying this tag.
        if (weakContext != null && weakContext.get() != null && tag != null) {
            Picasso.with(weakContext.get()).cancelTag(tag);
        }
    }
}
