/*
 * Per-city rule for the traffic-violation lookup: name, pinyin and province, plus how many engine
 * and body number characters the form needs.
 */
package com.torlavel.more.breaker.bean;

/**
 * 违章查询城市；长度 -1 表示需要完整号码
 */
public class WecheCityBean {
    private String name;
    private String pinyin;
    private String province_name;
    /**
     * Plain int counts; a missing field reads as 0, not as -1.
     */
    private int engine_length;
    private int body_length;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getProvince_name() {
        return province_name;
    }

    public int getEngine_length() {
        return engine_length;
    }

    public int getBody_length() {
        return body_length;
    }
}
