/*
 * Thin static wrappers over fastjson's JSON, so callers convert between json text, beans and bean
 * lists without touching fastjson directly.
 */
package org.torbevo.lang;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Description:
 * json和bean互转，用fastjson
 */
public class JsonUtils {

    public static <T> T getBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * null for null or empty json.
     */
    public static <T> List<T> getBeanList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static String toJson(Object o) {
        return JSON.toJSONString(o);
    }
}
