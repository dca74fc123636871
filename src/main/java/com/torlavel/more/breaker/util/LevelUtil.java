/*
 * Maps level strings "1" to "4" to a display name and a drawable id.
 */
package com.torlavel.more.breaker.util;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.torlavel.more.breaker.R;

public class LevelUtil {

    public static String getLevelName(String level) {
        // Empty input returns early, before the switch on the string.
        if (StringUtils.isEmpty(level)) {
            return "";
        }
        switch (level) {
            case "1":
                return "小扳子";
            case "2":
                return "铜扳子";
            case "3":
                return "银扳子";
            case "4":
                return "金扳子";
            default:
                return "";
        }
    }

    public static int getLevelIcon(String level) {
        if (StringUtils.isEmpty(level)) {
            // Empty or unknown levels return -1, which is not a valid resource id, so callers must
            // check for it before setting an image.
            return -1;
        }
        switch (level) {
            case "1":
                return R.drawable.level_green;
            case "2":
                return R.drawable.level_tong;
            case "3":
                return R.drawable.level_yin;
            case "4":
                return R.drawable.level_gold;
            default:
                return -1;
        }
    }

}
