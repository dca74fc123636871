/*
 * Appends image-processing query parameters to an image URL: a width or height resize, or a
 * quality setting. Each method returns "" for a null or empty URL and leaves the URL unchanged for
 * a negative size. It joins with & when the URL already contains ?, and otherwise with ?.
 */
package com.torlavel.common;

import android.text.TextUtils;

/**
 * @描述 图片工具类;在url后面加上宽高
 *
 */
public class ImageUrlHelper {

    private static final int MAX_IMAGE_SIZE = 4096;

    public static String getWidthImageUrl(String url, int width) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (width < 0) {
            return url;
        }

        // The imageView2 part keeps the requested width while the resize part is capped at 4096:
        // width 5000 on "a.jpg" yields
        // "a.jpg?imageView2/0/w/5000&x-oss-process=image/resize,w_4096".
        int tempWidth = width > MAX_IMAGE_SIZE ? MAX_IMAGE_SIZE : width;

        if (url.contains("?")) {
            return url + "&imageView2/0/w/" + width + "&x-oss-process=image/resize,w_" + tempWidth;
        } else {
            return url + "?imageView2/0/w/" + width + "&x-oss-process=image/resize,w_" + tempWidth;
        }
    }

    public static String getHeightImageUrl(String url, int height) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (height < 0) {
            return url;
        }

        int tempHeight = height > MAX_IMAGE_SIZE ? MAX_IMAGE_SIZE : height;

        if (url.contains("?")) {
            return url + "&imageView2/0/h/" + height + "&x-oss-process=image/resize,h_" + tempHeight;
        } else {
            return url + "?imageView2/0/h/" + height + "&x-oss-process=image/resize,h_" + tempHeight;
        }
    }

    public static String getDefaultHeightImageUrl(String url) {
        return getHeightImageUrl(url, MAX_IMAGE_SIZE);
    }

    /**
     * 在url后面加上宽度参数,已有该参数时不再添加
     *
     * @param url
     * @param width
     * @return
     */
    private static String addWidthParam(String url, int width) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (width < 0) {
            return url;
        }

        // Only an imageView2 parameter that starts the query string counts as already present;
        // otherwise one is appended.
        if (url.contains("?imageView2/0/")) {
            return url;
        } else if (url.contains("?")) {
            return url + "&imageView2/0/w/" + width;
        } else {
            return url + "?imageView2/0/w/" + width;
        }
    }

    /**
     * Follows the same joining rules as addWidthParam, but for the resize parameter, and is
     * skipped when a resize already starts the query string.
     */
    private static String addResizeParam(String url, int width) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (width < 0) {
            return url;
        }

        if (url.contains("?x-oss-process=image/resize")) {
            return url;
        } else if (url.contains("?")) {
            return url + "&x-oss-process=image/resize,w_" + width;
        } else {
            return url + "?x-oss-process=image/resize,w_" + width;
        }

    }

    public static String getQualityImageUrl(String url, int quality) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Out-of-range quality falls back to 100: 0, -5 and 150 all become 100, while 80 stays 80.
        if (quality <= 0 || quality > 100) {
            quality = 100;
        }
        if (url.contains("?")) {
            return url + "&imageView&quality=" + quality;
        } else {
            return url + "?imageView&quality=" + quality;
        }
    }
}
