package com.pritetra.lib_base.base_utils;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;

public class InputCheckUtil {
	/**
	 * 输入框特殊字符敏感性验证:""
	 * @param string 输入框字符串 对非空检测 最后再检测
	 * @return 返回输入框安全字符串
	 */
	public static  String htmlEscape(String string){
		if (StringUtils.isEmpty(string)) {
			return string;
		}else {
			// Only double quotes are changed, each prefixed with a backslash: say "hi" becomes say
			// \"hi\"; null or empty input comes back unchanged.
			return string.replace("\"", "\\\"");
		}

	}

}
