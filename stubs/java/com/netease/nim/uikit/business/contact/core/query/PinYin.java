// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.business.contact.core.query.PinYin: the Chinese-to-pinyin table of the
// UIKit's contact search, which the stand-in UIKit doesn't have; init and validate only prepare and check it.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** True once init has run. */
    public static boolean validate() {
        return context != null;
    }
}
