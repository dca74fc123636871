/*
 * Holds the response code and message that every response subclass inherits, read-only. There are
 * no setters, so the fields get their values through deserialization.
 */
package com.pritetra.lib_base.base_bean;

import java.io.Serializable;

/**
 * 描述:网络返回的基础实体类 {"code":int,"message":string,"data":...}
 * The payload (data, or result on a few calls) is declared by each subclass with its own type;
 * code 200 means success.
 */
public class BaseBean implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
