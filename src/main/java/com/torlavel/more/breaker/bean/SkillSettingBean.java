/*
 * Holds a single skill label, read through getName; the class offers no setter.
 */
package com.torlavel.more.breaker.bean;

/**
 * 技师擅长项
 */
public class SkillSettingBean {
    private String name;

    public String getName() {
        return name;
    }
}
