/*
 * Small list helpers: building a mutable ArrayList from arguments, taking the last element, and
 * concatenating two lists into a new list with its own backing storage.
 */
package org.torbevo.lang;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * List工具
 */
public class Lists {

    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... items) {
        // Called with no arguments, this gives an empty list that can still be added to.
        ArrayList<T> list = new ArrayList<T>();
        for (T t : items) {
            list.add(t);
        }
        return list;
    }

    /**
     * null for a null or empty list. The element type comes from the caller's target, so a raw
     * list works too.
     */
    @SuppressWarnings("unchecked")
    public static <T> T lastElement(List<?> list) {
        // The unchecked cast is only checked where the caller uses the result, so a wrong target
        // type throws ClassCastException there.
        return Lang.isEmpty(list) ? null : (T) list.get(list.size() - 1);
    }

    /**
     * a followed by b in a new list; a null list counts as empty.
     */
    public static <T> List<T> combine(List<T> a, List<T> b) {
        List<T> list = new ArrayList<T>();
        if (a != null) list.addAll(a);
        if (b != null) list.addAll(b);
        return list;
    }
}
