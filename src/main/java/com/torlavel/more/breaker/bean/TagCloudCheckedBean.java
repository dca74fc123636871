/*
 * Mutable tag with a selection flag, built in code through setters; id is write-only here because
 * no getter reads it.
 */
package com.torlavel.more.breaker.bean;

/**
 * 可选中的标签
 */
public class TagCloudCheckedBean {
    private String id;
    private String name;
    /**
     * Defaults to false, so a newly built tag starts unchecked.
     */
    private boolean checked;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
