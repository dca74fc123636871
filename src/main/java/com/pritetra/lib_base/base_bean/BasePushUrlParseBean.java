/*
 * Holds string key-value pairs taken from a push URL in a HashMap, where get returns null for an
 * absent key and put on an existing key replaces its value.
 */
package com.pritetra.lib_base.base_bean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 描述 推送URL解析的实体类
 */
public class BasePushUrlParseBean {
    private Map<String, String> map = new HashMap<>();

    public void put(String key, String value) {
        map.put(key, value);
    }

    public void clear(){
        map.clear();
    }

    public String get(String key) {
        return map.get(key);
    }

    public Set<String> keySet() {
        if (map != null) {
            return map.keySet();
        }
        return new HashSet<>();
    }
}
