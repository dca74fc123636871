/*
 * Converts Baidu BD-09 coordinates to GCJ-02 and starts driving navigation in one of three map
 * apps. Each open method builds an app-specific URI with an optional start and a destination, then
 * start() sends it as an ACTION_VIEW intent pinned to that app's package. The is...Installed
 * checks use the same package constants and should be called first. start() does not check, and
 * startActivity throws when the pinned package cannot handle the intent.
 */
package com.torlavel.more.breaker.ui.chezhubang;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * 坐标转换（百度 BD-09 转国测局 GCJ-02）与调起第三方地图导航（百度、高德、腾讯）
 */
public class CoordinateConverter {

    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    /**
     * X_PI scales the coordinates inside the small sine and cosine corrections of the conversion.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * BD-09 to GCJ-02, e.g. Baidu (39.915, 116.404) gives about (39.9086, 116.3976).
     */
    public static LatLng bd09ToGcj02(LatLng bd) {
        // Removes fixed offsets from longitude and latitude and turns the point into a radius z
        // and an angle theta, each adjusted by a tiny periodic term. It then rebuilds the point
        // from z and theta.
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // LatLng takes latitude first, so z·sin(theta) becomes the latitude and z·cos(theta) the
        // longitude.
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(BAIDU_PACKAGE);
    }

    public static boolean isGaodeMapInstalled() {
        return isInstalled(GAODE_PACKAGE);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(TENCENT_PACKAGE);
    }

    /**
     * The start point is ignored when its name is null, so the map app starts from the current
     * position. Coordinates are GCJ-02; the destination name may be "".
     */
    public static void openBaiduMapNavigation(Context context, double slat, double slon, String sname,
                                              double dlat, double dlon, String dname) {
        // coord_type=gcj02 tells the app which system the numbers use. Because the destination
        // name field is always appended, a null or empty name is replaced by a default label.
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=gcj02");
        if (sname != null) {
            uri.append("&origin=latlng:").append(slat).append(',').append(slon).append("|name:").append(sname);
        }
        uri.append("&destination=latlng:").append(dlat).append(',').append(dlon)
                .append("|name:").append(TextUtils.isEmpty(dname) ? "终点" : dname);
        start(context, uri.toString(), BAIDU_PACKAGE);
    }

    public static void openGaodeMapNavigation(Context context, double slat, double slon, String sname,
                                              double dlat, double dlon, String dname) {
        // This URI takes start and destination as separate slat/slon/sname and dlat/dlon/dname
        // parameters. A null destination name becomes "" rather than the text "null" that
        // StringBuilder would append.
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?dev=0&t=0");
        if (sname != null) {
            uri.append("&slat=").append(slat).append("&slon=").append(slon).append("&sname=").append(sname);
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=").append(dname == null ? "" : dname);
        start(context, uri.toString(), GAODE_PACKAGE);
    }

    public static void openTencentMapNavigation(Context context, double slat, double slon, String sname,
                                                double dlat, double dlon, String dname) {
        // fromcoord is sent in both branches. With a start name it carries the start coordinates;
        // without one it carries the CurrentLocation keyword.
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive");
        if (sname != null) {
            uri.append("&from=").append(sname).append("&fromcoord=").append(slat).append(',').append(slon);
        } else {
            uri.append("&fromcoord=CurrentLocation");
        }
        uri.append("&to=").append(dname == null ? "" : dname).append("&tocoord=").append(dlat).append(',').append(dlon);
        start(context, uri.toString(), TENCENT_PACKAGE);
    }

    private static boolean isInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that
            // exception is the only not-installed signal. The context comes from UIUtils, so these
            // checks take no caller context.
            UIUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits the view intent to the chosen app, so no chooser appears and no other
        // app receives the URI.
        intent.setPackage(packageName);
        // NEW_TASK lets the call work from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
