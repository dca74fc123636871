/*
 * Response object built from a JSONObject through SocializeReseponse, whose toString prints fields
 * a and b together with the inherited message and status code.
 */
package com.umeng.socialize.a;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.net.base.SocializeReseponse;

import java.util.Map;

import org.json.JSONObject;

/**
 * 多平台分享的回应类
 */
public class b extends SocializeReseponse {

	public SHARE_MEDIA c;
	public Map<SHARE_MEDIA, Integer> a;
	public String b;

	public b(JSONObject jsonO) {
		super(jsonO);
	}

	@Override
	public String toString() {
		return "ShareMultiResponse [mInfoMap=" + a + ", mWeiboId="
				+ b + ", mMsg=" + mMsg + ", mStCode=" + mStCode + "]";
	}
}
