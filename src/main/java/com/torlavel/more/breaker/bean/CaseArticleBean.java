/*
 * Holds one case entry: id, title, image, author, cname, chekuan_name, a tag list and a top flag.
 * It does not extend BaseBean, so it carries none of the BaseBean response fields and sits inside
 * another response.
 */
package com.torlavel.more.breaker.bean;

import java.util.List;

/**
 * 案例
 */
public class CaseArticleBean {
    private String id;
    private String title;
    private String imgsrc;
    private String case_author;
    private String cname;
    private String chekuan_name;
    private List<String> tag;
    private boolean top;//置顶

    public String getId() {
        return id;
    }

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

    public String getChekuan_name() {
        return chekuan_name;
    }

    public List<String> getTag() {
        return tag;
    }

    public boolean isTop() {
        return top;
    }
}
