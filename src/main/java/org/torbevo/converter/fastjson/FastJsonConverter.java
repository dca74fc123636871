/*
 * Turns the business-field string of a response into the TypeToken's type with fastjson; AyoHttp
 * calls it last, after the top-level converter.
 */
package org.torbevo.converter.fastjson;

import com.alibaba.fastjson.JSON;

import org.torbevo.http.converter.TypeToken;

/**
 * Description:
 * 用fastjson把业务字段解析成TypeToken指定的类型
 */
public class FastJsonConverter<T> {

    /**
     * null for a null result; a String type takes the result as it is.
     */
    @SuppressWarnings("unchecked")
    public T convert(String result, TypeToken<T> token) {
        if (result == null) {
            return null;
        }
        // Compared by identity with String.class, so a String target skips parsing and a non-JSON
        // string still comes through.
        if (token.getType() == String.class) {
            return (T) result;
        }
        return JSON.parseObject(result, token.getType());
    }
}
