/*
 * Holds the comment delete response, whose data is a single int rather than an object.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 评论删除 f/acticle.del
 */
public class ChasingCarCommentDelBean extends BaseBean {
    private int data;//删除后的评论数

    public int getData() {
        return data;
    }
}
