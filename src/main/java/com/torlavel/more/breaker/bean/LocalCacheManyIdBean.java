/*
 * A write-only holder with setters only, pairing an int type code with a list of id strings for
 * serialization.
 */
package com.torlavel.more.breaker.bean;

import java.util.List;

/**
 * 本地缓存的点赞、收藏 id，转成 JSON 作为 c/*.manyadd 的 third_id
 */
public class LocalCacheManyIdBean {
    private int type;
    private List<String> id;

    public void setType(int type) {
        this.type = type;
    }

    public void setId(List<String> id) {
        this.id = id;
    }
}
