/*
 * Holds one case list item. Unlike CaseArticleBean it has bname and create_time instead of id,
 * chekuan_name and tag, so the two cannot stand in for each other; it does not extend BaseBean.
 */
package com.torlavel.more.breaker.bean;

/**
 * 案例列表项
 */
public class CaseBean {
    private String title;
    private String imgsrc;
    private String case_author;
    private String cname;
    private String bname;
    private String create_time;
    private boolean top;//置顶

    public String getTitle() {
        return title;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public String getCase_author() {
        return case_author;
    }

    public String getCname() {
        return cname;
    }

    public String getBname() {
        return bname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public boolean isTop() {
        return top;
    }
}
