/*
 * Handles locations inside chat. requestLocation hands the UIKit callback to LocationAmapActivity
 * to pick a point, and openMap sends a geo: VIEW intent to any installed map app.
 */
package com.torlavel.more.breaker.netease.session;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.torlavel.more.breaker.location.activity.LocationAmapActivity;

/**
 * 会话中的位置：发送时在高德地图上选点，查看时交给手机上的地图应用。
 */
public class NimLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        LocationAmapActivity.start(context, callback);
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // The signature takes longitude first, but the URI puts latitude first. For example,
        // latitude 39.9, longitude 116.4 and address "A B" give
        // geo:39.9,116.4?q=39.9,116.4(A%20B), and a null address gives empty parentheses.
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(address == null ? "" : address) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a context that is not an Activity needs NEW_TASK; an Activity
        // context starts it in the current task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有地图应用时不处理
            e.printStackTrace();
        }
    }
}
