/*
 * Builds a fresh map of common request headers on each call from the app version, user id and
 * install channel, optionally adds a sign value, and renders a header map as a query-like string
 * for logging.
 */
package com.pritetra.lib_base.base_utils;

import com.pritetra.lib_base.base_business.UserUtil;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 网络请求的全局头部
 * 目前append包含channel属性
 */
public class HttpHeaderUtil {

	/**
	 * @return 请求头的map
	 */
	public static HashMap<String, String> getHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("v", VersionUtil.getVersionCode(UIUtils.getContext())+"");
		headers.put("os", "android");
		headers.put("sid", UserUtil.getUid());
		headers.put("appid", "10000");
		headers.put("nonce", "");
		headers.put("timestamp", "");
		try {
			// If reading the channel throws a RuntimeException, that header is left out and the
			// others are still returned.
			headers.put("channel","Android_"+ ChannelUtil.getUmengChannel(UIUtils.getContext()));
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return headers;
	}



	public static Map<String, String> headerMergeSign(String sign){
		Map<String, String> headers = getHeaders();
		headers.put("sign", sign);
		return headers;
	}


	/**
	 * 将请求头map拼接成"&key=value&key=value"格式的字符串，方便log，如果 map==null 返回空字符串
	 * @param map
	 * @return
	 */
	public static String map2JsonObject(Map<String,String> map){
		if (map==null){
			return "";
		}
		StringBuffer sb = new StringBuffer();
		sb.append("&");
		Set<Map.Entry<String, String>> entries = map.entrySet();
		for (Map.Entry<String, String> entry:entries) {
			try {

				sb.append(entry.getKey());
				sb.append("=");
				sb.append(entry.getValue());
				sb.append("&");
			} catch (RuntimeException e) {
			e.printStackTrace();
			}

		}
		String string = sb.toString();
		// Cuts the trailing ampersand: {a=1, b=2} gives &a=1&b=2 in HashMap order, and an empty
		// map gives an empty string.
		return string.substring(0,string.length()-1);
	}



	}
