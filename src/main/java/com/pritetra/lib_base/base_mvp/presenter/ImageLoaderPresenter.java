/*
 * Image loading facade for the whole process: a lazily created singleton holds one
 * ImageLoaderModel and hands each load, decode and fetch request to it. The model is built with
 * the Context from the first getInstance call, and contexts passed later are not used. load logs
 * the URL through MyLogV2 before delegating, while the getImage overloads return the model's
 * Bitmap directly.
 */
package com.pritetra.lib_base.base_mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.model.ImageLoaderModel;
import com.pritetra.lib_base.base_utils.MyLogV2;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * description: 图片加载器
 */
public class ImageLoaderPresenter {

    private static ImageLoaderPresenter instance;

    private ImageLoaderModel imageLoaderModel;

    private ImageLoaderPresenter(Context context) {
        imageLoaderModel = new ImageLoaderModel(context);
    }

    /**
     * The whole method is synchronized on the class, so at most one instance is ever created.
     */
    public static synchronized ImageLoaderPresenter getInstance(Context context) {
        WeakReference<Context> reference = new WeakReference<>(context);
        if (instance == null) {
            synchronized (ImageLoaderPresenter.class) {
                if (instance == null) {
                    instance = new ImageLoaderPresenter(reference.get());
                }
            }
        }
        return instance;
    }

    public void load(String url, ImageView imageView, ImageLoaderBean loaderBean) {
        MyLogV2.i_picasso(url);
        imageLoaderModel.load(url, imageView, loaderBean);
    }

    /**
     * 获取图片bitmap
     *
     * @param file    图片文件
     * @param imgSize 需要获取的图片大小
     */
    public Bitmap getImage(File file, int[] imgSize) {
        return imageLoaderModel.getImage(file, imgSize);
    }

    /**
     * 获取图片bitmap
     *
     * @param path    图片文件路径
     * @param imgSize 需要获取的图片大小
     */
    public Bitmap getImage(String path, int[] imgSize) {
        return imageLoaderModel.getImage(path, imgSize);
    }

    /**
     * 下载图片
     *
     * @param url          图片url
     * @param isReturnFile 是否需要返回图片文件本身
     */
    public Bitmap getImage(String url, boolean isReturnFile) {
        // Unlike the other overloads, this one calls the model's get with the URL and the
        // isReturnFile flag.
        return imageLoaderModel.get(url, isReturnFile);
    }


    /**
     * Takes the same arguments as the URL overload of getImage but returns nothing; any result
     * stays with the model.
     */
    public void fetch(String url, boolean isReturnFile) {
        imageLoaderModel.fetch(url, isReturnFile);
    }
}
