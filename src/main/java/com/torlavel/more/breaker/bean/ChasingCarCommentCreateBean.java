/*
 * Carries the result of a comment action to the page. It has no BaseBean parent and every field
 * has a setter. Strings start null and comment_num starts at 0, so a reader sees only what was set
 * for the given action.
 */
package com.torlavel.more.breaker.bean;

/**
 * 评论的发表、点赞、删除结果，由 ChasingCarApi 的 model 按请求参数填好交给页面
 */
public class ChasingCarCommentCreateBean {
    /**
     * id, pid and rid are kept as strings exactly as set; this class does not check or relate
     * them.
     */
    private String id;
    private String pid;
    private String rid;
    private String content;
    private String bname;
    private int comment_num;//删除后服务端返回的评论数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }
}
