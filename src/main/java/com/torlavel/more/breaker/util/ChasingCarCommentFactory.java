/*
 * Builds local comment and reply beans from a just-submitted create bean. The text and id come
 * from the submission, and the name and avatar come from the current user. The creation date is
 * set to the literal "刚刚".
 */
package com.torlavel.more.breaker.util;

import com.pritetra.lib_base.base_business.UserUtil;
import com.torlavel.more.breaker.bean.ChasingCarCommentBean;
import com.torlavel.more.breaker.bean.ChasingCarCommentCreateBean;

public class ChasingCarCommentFactory {

    private static ChasingCarCommentFactory instance;

    /**
     * 获取ChasingCarCommentFactory实例
     */
    public static ChasingCarCommentFactory getInstance() {
        if (instance == null) {
            // Double-checked lazy creation of the single factory instance.
            synchronized (AdSignTimer.class) {
                if (instance == null) {
                    instance = new ChasingCarCommentFactory();
                }
            }
        }
        return instance;
    }

    public ChasingCarCommentBean.DataBeanXX.DataBeanX createComment(ChasingCarCommentCreateBean bean) {
        ChasingCarCommentBean.DataBeanXX.DataBeanX comment = new ChasingCarCommentBean.DataBeanXX.DataBeanX();
        comment.setContent(bean.getContent());
        comment.setCreate_date("刚刚");
        comment.setIcon(UserUtil.getPic());
        comment.setName(UserUtil.getName());
        // Both builders set is_delete to 1 and copy the id from the create bean.
        comment.setIs_delete(1);
        comment.setId(bean.getId());
        return comment;
    }

    /**
     * Does the same as createComment for the nested reply type, and also copies bname from the
     * create bean.
     */
    public ChasingCarCommentBean.DataBeanXX.DataBeanX.DataBean createReply(ChasingCarCommentCreateBean bean) {
        ChasingCarCommentBean.DataBeanXX.DataBeanX.DataBean comment = new ChasingCarCommentBean.DataBeanXX.DataBeanX.DataBean();
        comment.setContent(bean.getContent());
        comment.setCreate_date("刚刚");
        comment.setIcon(UserUtil.getPic());
        comment.setName(UserUtil.getName());
        comment.setIs_delete(1);
        comment.setId(bean.getId());
        comment.setBname(bean.getBname());
        return comment;
    }

}
