/*
 * Lazily creates one image-loader presenter, backed by PicassoImpl, and shares it across the
 * process through a double-checked static field. The Context passed to the first getInstance call
 * is the one the instance is built with. Later calls return that same instance and ignore their
 * Context argument.
 */
package com.pritetra.lib_base.base_utils.OpenSourceUtils;

import android.content.Context;

import com.vdolrm.lrmutils.OpenSourceUtils.img.OSBaseImageLoaderPresenter;
import com.vdolrm.lrmutils.OpenSourceUtils.img.OSIImageLoader;

import java.lang.ref.WeakReference;

@Deprecated
public class ImageLoader extends OSBaseImageLoaderPresenter {
    
    private ImageLoader(Context context) {
        super(context);
    }
    
    @Override
    public OSIImageLoader getOsiImageLoaderImpl(Context context) {
        return new PicassoImpl(context);
    }

    private static OSBaseImageLoaderPresenter instance = null;

    public static OSBaseImageLoaderPresenter getInstance(Context context) {
        // The wrapper is read back at once while the parameter still holds the Context, so the
        // constructor always receives the Context that was passed in.
        WeakReference<Context> weakReference = new WeakReference<>(context);
        if (null == instance) {
            synchronized (ImageLoader.class) {
                if (null == instance) {
                    instance = new ImageLoader(weakReference.get());
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isCreateASingleInstance() {
        return true;
    }
}
