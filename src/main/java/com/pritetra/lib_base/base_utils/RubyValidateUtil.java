/*
 * Builds request parameters and their signature. mergeHeadersByGet sorts the map by key and
 * appends URL-encoded pairs to the address. getSign sorts the same pairs and hashes their
 * unencoded text, and mergeSignHeaders hands that hash to HttpHeaderUtil to build the headers.
 * Null values are dropped on both paths, so the query and the signed text list the same pairs.
 * Only filterMap changes the caller's map, and it does so in place.
 */
package com.pritetra.lib_base.base_utils;

import com.vdolrm.lrmutils.OtherUtils.Md5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数与签名
 * GET 的参数拼到 url 的 query 上(值按 UTF-8 编码)，POST 的参数作为表单提交；
 * 两者的请求头都由 mergeSignHeaders 生成：HttpHeaderUtil 的公共头 + sign。
 * sign = md5(按 key 升序排列的 "key=value" 用 "&" 连接，值不编码，跳过 null 值)。
 */
public class RubyValidateUtil {

    /**
     * 把参数拼接到 GET 请求的 url 上
     *
     * @param url 接口地址，多数以 "?" 结尾，少数没有
     * @param map 参数
     * @return 完整的请求地址
     */
    public static String mergeHeadersByGet(String url, HashMap<String, String> map) {
        StringBuilder query = new StringBuilder();
        if (map != null) {
            // TreeMap sorts keys in natural String order, so {b=2, a=1} is written as a=1&b=2.
            for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                if (query.length() > 0) {
                    query.append("&");
                }
                query.append(entry.getKey()).append("=").append(encode(entry.getValue()));
            }
        }
        // With no usable pairs the address is returned untouched, so no stray "?" is added.
        if (query.length() == 0) {
            return url;
        }
        // An address that already ends in a separator gets the query appended directly. Otherwise
        // "&" is used when a query already exists and "?" when it does not, so "/api?x=1" plus a=1
        // gives "/api?x=1&a=1".
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + query;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * @param map 本次请求的参数(GET 的 query 或 POST 的表单)
     * @return 公共请求头加上参数的签名 sign
     */
    public static Map<String, String> mergeSignHeaders(HashMap<String, String> map) {
        // The sign covers only the pairs in this map, so it has to be built from the same map that
        // is sent as the query or form.
        return HttpHeaderUtil.headerMergeSign(getSign(map));
    }

    /**
     * 参数签名
     */
    public static String getSign(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            // Values are not URL-encoded here, unlike in the GET query. The signed text for {b="x
            // y", a=1} is therefore "a=1&b=x y", while the query carries b=x+y.
            for (Map.Entry<String, String> entry : new TreeMap<>(filterNull(map)).entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        // A null or empty map still produces a sign, computed over an empty text.
        return Md5Util.getMD5(sb.toString());
    }

    /**
     * 验证码请求的签名：md5(初始化密钥 + 手机号 + 渠道)
     */
    public static String getVerCodeSign(String sec, String mobile, String channel) {
        // Plain concatenation in the order secret, mobile, channel with no separators; a null
        // argument becomes the text "null".
        return Md5Util.getMD5(sec + mobile + channel);
    }

    /**
     * 去掉 key 或 value 为 null 的参数(表单不能提交 null)
     */
    public static void filterMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        // Entries are removed through the iterator, because removing through the map while
        // iterating its entry set would throw ConcurrentModificationException.
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry.getKey() == null || entry.getValue() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * Filters a copy, so getSign never changes the caller's map.
     */
    private static Map<String, String> filterNull(Map<String, String> map) {
        Map<String, String> copy = new HashMap<>(map);
        filterMap(copy);
        return copy;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch exists only to satisfy the checked
            // exception.
            return value;
        }
    }
}
