/*
 * Treats both a null list and a list of size 0 as empty.
 */
package com.torlavel.more.breaker.util;

import java.util.List;

public class ListUtil {

    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    public static boolean isNotEmpty(List list) {
        return !isEmpty(list);
    }

}
