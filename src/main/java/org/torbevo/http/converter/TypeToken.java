/*
 * Captures a generic type at runtime: the anonymous subclass keeps its type argument, which the
 * constructor reads back from the generic superclass.
 */
package org.torbevo.http.converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Description:
 * 记下回调要的bean类型，用法：new TypeToken<List<Bean>>(){}
 */
public abstract class TypeToken<T> {

    private final Type type;

    protected TypeToken() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
