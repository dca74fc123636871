package car.more.worse.model.bean.comment;

import car.more.worse.model.bean.BaseBean;

/**
 * “回复评论”之后，是“别人回复你了”，这会就要知道回复的是哪个用户的评论，这个对象就是用来做这个描述
 *
 *  "replyUser": {
        "uid": "test2",
        "nickname": "哈哈测试",
        "member_icon": "33333"
    },*/

public class CommentReply extends BaseBean {
    /**
     * Null until assigned, so check it before reading any author fields.
     */
    public CommentAuthor author;
}
