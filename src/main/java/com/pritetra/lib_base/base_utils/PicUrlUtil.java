package com.pritetra.lib_base.base_utils;

import com.torlavel.common.ImageUrlHelper;

/**
 * Thin wrappers over ImageUrlHelper, which decides the resulting URL format.
 */
public class PicUrlUtil {

    /***
     * 根据原始图片链接格式化出 可用图宽度参数的图片链接
     *
     * @param urlSrcSring
     * @param width
     * @return
     */
    public static String parseThumbUrl(String urlSrcSring, int width) {
        return ImageUrlHelper.getWidthImageUrl(urlSrcSring, width);
    }

    /***
     * 根据原始图片链接格式化出 可用图片宽度参数的图片链接
     *
     * @param urlSrcSring
     * @param width
     * @return
     */
    public static String parseNetEaseUrl(String urlSrcSring, int width) {
        // Despite the method's name, this delegates to the quality variant and passes width
        // unchanged.
        return ImageUrlHelper.getQualityImageUrl(urlSrcSring, width);
    }

    /***
     * 根据原始图片链接格式化出 可用图高度参数的图片链接
     *
     * @param urlSrcSring
     * @param height
     * @return
     */
    public static String parseThumbUrlByH(String urlSrcSring, int height) {
        return ImageUrlHelper.getHeightImageUrl(urlSrcSring, height);
    }

    /***
     * 根据原始图片链接格式化出 可用图高度参数的图片链接
     *
     * @param urlSrcSring
     * @return
     */
    public static String parseThumbUrlByHMax(String urlSrcSring) {
        return ImageUrlHelper.getDefaultHeightImageUrl(urlSrcSring);
    }

}
