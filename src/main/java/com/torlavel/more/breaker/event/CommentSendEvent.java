/*
 * Immutable comment request in which each stored value has two getters: isNewComment mirrors
 * replyArticle, getCommentId mirrors pid, getReplyId mirrors rid, and getReplyUserId mirrors
 * replyTo.
 */
package com.torlavel.more.breaker.event;

/**
 * 发表评论：replyArticle 为 true 时评论文章本身，否则回复 pid/rid 所指的评论，replyTo 为被回复人。
 * 文章详情与视频详情用不同的名字读取同一组值
 */
public class CommentSendEvent {

    private boolean replyArticle;

    private String content;

    private String pid;

    private String rid;

    private String replyTo;

    /**
     * Argument order is replyArticle, content, pid, rid, replyTo; the four strings can be swapped
     * without a compile error.
     */
    public CommentSendEvent(boolean replyArticle, String content, String pid, String rid, String replyTo) {
        this.replyArticle = replyArticle;
        this.content = content;
        this.pid = pid;
        this.rid = rid;
        this.replyTo = replyTo;
    }

    public boolean isReplyArticle() {
        return replyArticle;
    }

    /**
     * Returns replyArticle, so true here means a comment on the article itself.
     */
    public boolean isNewComment() {
        return replyArticle;
    }

    public String getContent() {
        return content;
    }

    public String getPid() {
        return pid;
    }

    public String getCommentId() {
        return pid;
    }

    public String getRid() {
        return rid;
    }

    public String getReplyId() {
        return rid;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public String getReplyUserId() {
        return replyTo;
    }
}
