/*
 * Two static readers for speech JSON. parse joins the top word of every segment, and parseByKey
 * reads one field under trans_result. Both catch parse failures and return text instead of
 * throwing.
 */
package com.torlavel.more.breaker.util.speech;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞语音识别结果（json）解析
 */
public class SpeechResultParser {

    /**
     * Joins the first candidate word of each segment: {"ws":[{"cw":[{"w":"今天"}]},{"cw":[{"w":"天气"}]}]}
     * gives "今天天气". Malformed input gives what was read before the fault.
     */
    public static String parse(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only index 0 of each cw array is read. An empty cw array throws, which ends the
                // loop and keeps the words read so far.
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * 翻译结果中 trans_result 下 key 对应的文字；没有时为 ""
     */
    public static String parseByKey(String json, String key) {
        try {
            JSONObject transResult = new JSONObject(json).optJSONObject("trans_result");
            // optString returns "" for a missing key, and a missing trans_result object gives ""
            // as well.
            return transResult == null ? "" : transResult.optString(key);
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }
}
