/*
 * Holds three strings, a path, a link and an extra value, set only by the constructor with no
 * setters; the passed values replace the empty-string defaults, including null.
 */
package com.torlavel.more.breaker.bean;

public class AdResultBean {
    private String path = "";
    private String url_link = "";
    private String others = "";

    public AdResultBean(String path, String url_link, String others) {
        this.path = path;
        this.url_link = url_link;
        this.others = others;
    }

    public String getUrl_link() {
        return url_link;
    }

    public String getPath() {
        return path;
    }

    public String getOthers() {
        return others;
    }
}
