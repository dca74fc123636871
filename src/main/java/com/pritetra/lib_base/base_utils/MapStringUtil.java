/*
 * Converts a map to one string of key'value pairs joined by ^, and parses such a string back into
 * a HashMap. The writer puts ^ only between pairs, so {a=1, b=2} becomes a'1^b'2 in the map's
 * iteration order. The reader splits on ^ and then on ', so pair order is not kept.
 */
package com.pritetra.lib_base.base_utils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Map和String互相转换拼接
 */
public class MapStringUtil {

	// 用^分隔每对数据，用'分隔每对数据的key和value

	/**
	 * 将Map转换为String
	 * 
	 * @param map
	 * @return
	 */
	public static String transMapToString(Map map) {
		return transMapToString(map, false);
	}

	/**
	 * 将Map转换为String
	 * 
	 * @param map
	 * @param isEncoder
	 *            是否str需要进行encode处理
	 * @return
	 */
	public static String transMapToString(Map map, boolean isEncoder) {
		java.util.Map.Entry entry;
		StringBuffer sb = new StringBuffer();
		Iterator iterator = map.entrySet().iterator();
		while (iterator.hasNext()) {
			entry = (Map.Entry) iterator.next();
			// A null value is written as an empty string, which the reader later returns as null.
			// With isEncoder the value goes through the one-argument URLEncoder.encode; keys are
			// never encoded.
			sb.append(entry.getKey().toString()).append("'")
					.append(null == entry.getValue() ? "" :
							(isEncoder ? URLEncoder.encode(entry.getValue().toString()) : entry.getValue().toString()))
					.append(iterator.hasNext() ? "^" : "");
		}
		return sb.toString();
	}

	/**
	 * 将String转换为Map
	 * 
	 * @param mapString
	 * @return
	 */
	public static Map transStringToMap(String mapString) {
		Map map = new HashMap();
		StringTokenizer items;
		// StringTokenizer skips empty tokens, so a^^b gives two pairs. A pair with no ' maps its
		// key to null, and a repeated key keeps its last value.
		for (StringTokenizer entrys = new StringTokenizer(mapString, "^"); entrys
				.hasMoreTokens(); map.put(items.nextToken(),
						items.hasMoreTokens() ? ((Object) (items.nextToken()))
								: null))
			items = new StringTokenizer(entrys.nextToken(),
					"'");

		return map;
	}

}
