/*
 * Shared by three list screens; each row is a BaseQuestionBean reached through the nested
 * data.data path.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 问答列表：收藏、浏览记录、我的提问
 */
public class QuestionAllBean extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<BaseQuestionBean> data;

        public List<BaseQuestionBean> getData() {
            return data;
        }
    }
}
