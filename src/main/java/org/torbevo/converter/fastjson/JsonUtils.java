/*
 * Parses a JSON string into an instance of the given class with fastjson.
 */
package org.torbevo.converter.fastjson;

import com.alibaba.fastjson.JSON;

/**
 * Description:
 * fastjson解析
 */
public class JsonUtils {

    /**
     * null for empty json.
     */
    public static <T> T getBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
