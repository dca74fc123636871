/*
 * Lets WebView JavaScript open a native image viewer: openImage converts each supplied image URL
 * to a thumbnail URL with PicUrlUtil and starts PhotoViewActivity with that list and the chosen
 * position.
 */
package com.torlavel.more.breaker.util;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.torlavel.more.breaker.ui.base.PhotoViewActivity;

import java.util.ArrayList;

public class JavascriptInterface2PhotoView {
    private Context context;

    public JavascriptInterface2PhotoView(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String bigUrl, String[] allBigUrls, String index) {
        // A missing context, URL array or index ends the call silently.
        if (this.context == null || allBigUrls == null || StringUtils.isEmpty(index)) {
            return;
        }
        ArrayList<String> thumbUrls = new ArrayList<>();
        for (String urlString : allBigUrls) {
            thumbUrls.add(PicUrlUtil.parseThumbUrlByHMax(urlString));
        }
        Intent intent = new Intent(this.context, PhotoViewActivity.class);
        intent.putExtra("urlsOrPaths", thumbUrls);
        // index comes from JavaScript as a string; a non-numeric value makes Integer.parseInt
        // throw NumberFormatException.
        intent.putExtra("pos", Integer.parseInt(index));
        this.context.startActivity(intent);
    }
}
