// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (share SDK, not on Maven Central): an image to
// share, given by URL or as a bitmap; the stand-in shares nothing (see ShareAction), so it holds neither.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, String imageUrl) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
