// Stand-in for Baidu map's com.baidu.mapapi.SDKInitializer (map SDK with native engine and Baidu's servers; not on Maven Central).
// The map engine is not rebuilt, so there is nothing to load.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
