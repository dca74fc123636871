/*
 * Immutable delete request whose three string ids are passed in the order pid, rid, currentId;
 * because all three are strings, swapping arguments still compiles.
 */
package com.torlavel.more.breaker.event;

/**
 * 删除评论：currentId 为要删除的评论或回复，pid 为所在评论，rid 为回复（删除评论本身时为空）
 */
public class CommentDeleteEvent {

    private String pid;

    private String rid;

    private String currentId;

    public CommentDeleteEvent(String pid, String rid, String currentId) {
        this.pid = pid;
        this.rid = rid;
        this.currentId = currentId;
    }

    public String getPid() {
        return pid;
    }

    public String getRid() {
        return rid;
    }

    public String getCurrentId() {
        return currentId;
    }
}
