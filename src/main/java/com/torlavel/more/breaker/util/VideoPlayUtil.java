/*
 * A lazily created singleton. playVideo starts VideoDetailV2Activity with only the video id, in
 * the "id" extra.
 */
package com.torlavel.more.breaker.util;

import android.content.Context;
import android.content.Intent;

import com.torlavel.more.breaker.ui.account.VideoDetailV2Activity;

/**
 * 打开视频：列表中点击视频都进入视频详情页，由详情页按视频类型选网页或播放器播放
 */
public class VideoPlayUtil {

    private static VideoPlayUtil instance;

    public static VideoPlayUtil getInstance() {
        if (instance == null) {
            synchronized (VideoPlayUtil.class) {
                if (instance == null) {
                    instance = new VideoPlayUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The detail screen loads the video by id and picks videoSrc (H5) or videoSrcNew (player)
     * itself, so the two urls are not passed on.
     */
    public void playVideo(Context context, String id, String videoSrc, String videoSrcNew) {
        Intent intent = new Intent(context, VideoDetailV2Activity.class);
        // The extra's key must match the one the detail screen reads. No NEW_TASK flag is added,
        // so context should be an Activity.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
