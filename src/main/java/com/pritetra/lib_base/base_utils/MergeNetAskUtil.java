/*
 * Builds the JSON request text {head:{...}, body:{...}}. mergeNetAskMain takes uid, longitude and
 * latitude from the caller's map for the head, mergeHeader fills the head with device and app
 * data, and the remaining entries go into body. Any JSON or runtime failure yields an empty
 * string.
 */
package com.pritetra.lib_base.base_utils;

import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将传入的Map转换成JSON格式(head和body)
 */
public class MergeNetAskUtil {

    public static String mergeNetAskMain(Map<String, String> map) {
        try {
            JSONObject jBodyNew = null;
            // 将头部放入
            String uuid = map.get("uid");
            // remove changes the caller's map, so the coordinates appear only in head. uid is read
            // with get, so it is sent in both head and body.
            String longitude = map.remove("longitude");
            String latitude = map.remove("latitude");
            // If mergeHeader fails it returns null. The put below then throws a
            // NullPointerException, which the RuntimeException branch turns into an empty string.
            JSONObject jSend = MergeNetAskUtil.mergeHeader(
                    uuid == null ? "" : uuid,
                    longitude == null ? "" : longitude, latitude == null ? "" : latitude);
            // 将尾部放入
            jBodyNew = new JSONObject(map);
            jSend.put("body", jBodyNew);
            return jSend.toString();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return "";
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获得json头部
     */
    private static JSONObject mergeHeader(String uid, String longitude, String latitude) {
        try {
            JSONObject jSend = new JSONObject();
            JSONObject jHead = new JSONObject();
            jHead.put("uid", uid);
            jHead.put("plat", "android");
            jHead.put("st", "");
            jHead.put("ver",
                    VersionUtil.getVersion(UIUtils.getContext()));
            // Both the imei and oc fields take the same value from PhoneUtil.getIMEI.
            jHead.put("imei", PhoneUtil.getIMEI(UIUtils.getContext()));
            jHead.put("oc", PhoneUtil.getIMEI(UIUtils.getContext()));
            jHead.put("longitude", longitude);
            jHead.put("latitude", latitude);
            jSend.put("head", jHead);
            return jSend;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
