/*
 * Sets and tests the content_type value of a BaseContentBean, with the mark methods writing 1 or 4
 * and the tests comparing a raw int against those same constants.
 */
package com.torlavel.more.breaker.util;

import com.torlavel.more.breaker.bean.BaseContentBean;

/**
 * content_type 的标记与判断
 */

public class ContentTypeHelper {

    public static void markAsType1(BaseContentBean item) {
        // A null item is skipped without error, and markAsType4 does the same.
        if (item != null) {
            item.setContent_type(1);
        }
    }

    public static void markAsType4(BaseContentBean item) {
        if (item != null) {
            item.setContent_type(4);
        }
    }

    public static boolean isType1(int type) {
        return type == 1;
    }

    public static boolean isType4(int type) {
        return type == 4;
    }
}
