/*
 * JavaScript bridge registered on the fuel-up WebView. The page calls startNavigate to hand a
 * destination to an installed map app, and setExtraInfoHead to store a header name and value.
 * FuelUpActivity reads that pair back through the getters and attaches it to later page loads.
 */
package com.torlavel.more.breaker.ui.chezhubang;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;

public class CzbJsBridge {
    private Activity activity;
    private String headerKey;
    private String headerValue;

    public CzbJsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * The parameters come in the order start longitude, start latitude, end latitude, end
     * longitude. All four must be non-empty, yet only the end point is passed on; the start is
     * given as 0, 0 with no name.
     */
    @JavascriptInterface
    public void startNavigate(String startLng, String startLat,
                              String endLat, String endLng) {
        if (TextUtils.isEmpty(endLng) || TextUtils.isEmpty(endLat)
                || TextUtils.isEmpty(startLng) || TextUtils.isEmpty(startLat)) {
            Toast.makeText(activity, "数据有误，请返回重试", Toast.LENGTH_LONG).show();
            return;
        }
        Log.e("url=", "endLat=" + endLat + ",endLng=" + endLng);
        try {
            // Map apps are tried in a fixed order, Baidu, then Gaode, then Tencent, and the first
            // one installed gets the destination. Coordinates that are not numbers make
            // parseDouble throw NumberFormatException, which the catch turns into an error toast.
            if (CoordinateConverter.isBaiduMapInstalled()) {
                CoordinateConverter.openBaiduMapNavigation(activity, 0, 0, null,
                        Double.parseDouble(endLat), Double.parseDouble(endLng), "");
            } else if (CoordinateConverter.isGaodeMapInstalled()) {
                CoordinateConverter.openGaodeMapNavigation(activity, 0, 0, null,
                        Double.parseDouble(endLat), Double.parseDouble(endLng), "");
            } else if (CoordinateConverter.isTencentMapInstalled()) {
                CoordinateConverter.openTencentMapNavigation(activity, 0, 0, null,
                        Double.parseDouble(endLat), Double.parseDouble(endLng), "");
            } else {
                Toast.makeText(activity, UIUtils.getString(R.string.nomap), Toast.LENGTH_SHORT).show();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            UIUtils.showToastSafe("导航异常，请返回重试");
        }

    }

    /**
     * The pair stays until the page replaces it. Passing a null name makes FuelUpActivity go back
     * to loading URLs without the extra header.
     */
    @JavascriptInterface
    public void setExtraInfoHead(String name, String chargeCode) {
        setHeaderKey(name);
        setHeaderValue(chargeCode);
        Log.e("添加头信息", name + "," + chargeCode);
    }

    public String getHeaderKey() {
        return headerKey;
    }

    public void setHeaderKey(String headerKey) {
        this.headerKey = headerKey;
    }

    public String getHeaderValue() {
        return headerValue;
    }

    public void setHeaderValue(String headerValue) {
        this.headerValue = headerValue;
    }
}
