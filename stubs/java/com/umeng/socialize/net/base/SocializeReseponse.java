// Stand-in for Umeng share's com.umeng.socialize.net.base.SocializeReseponse (share SDK, not on Maven Central):
// a server answer with its status code and message.
package com.umeng.socialize.net.base;

import org.json.JSONObject;

public class SocializeReseponse {
    public String mMsg;
    public int mStCode = -1;

    public SocializeReseponse(JSONObject json) {
        if (json != null) {
            mStCode = json.optInt("st", -1);
            mMsg = json.optString("msg", null);
        }
    }
}
