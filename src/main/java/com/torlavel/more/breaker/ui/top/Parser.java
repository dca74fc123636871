/*
 * Holds image address strings; the constructor replaces the default empty list with the caller's
 * own list reference.
 */
package com.torlavel.more.breaker.ui.top;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存文章详情中的图片地址
 */
public class Parser {
    public List<String> imgUrls = new ArrayList<>();


    public Parser(List<String> mUrl) {
        this.imgUrls = mUrl;
    }


    public List<String> getImgUrls() {
        return imgUrls;
    }
}
