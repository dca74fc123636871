/*
 * Holds the comment post response, whose data is a bare string rather than an object.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 评论发表 f/acticle.post.create
 */
public class ChasingCarCommentPostBean extends BaseBean {
    private String data;//新评论 id

    public String getData() {
        return data;
    }
}
