/*
 * Describes the author of a comment that someone replied to. isAdmin is true only when is_admin
 * equals 1, so 0 or any other number means a regular user.
 */
package car.more.worse.model.bean.comment;

import car.more.worse.model.bean.BaseBean;

/**
 * “回复评论”之后，是“别人回复你了”，这会就要知道回复的是哪个用户的评论，这个对象就是用来做这个描述

 "replyUser": {
 "icon": "33333",
 "nickname": "哈哈测试",
 "sex": "2",
 "uid": "test2",
 "is_admin": "1",
 "member_note": "3333"
 }, */

public class CommentAuthor extends BaseBean {
    public String uid;
    public String nickname;
    public String sex;
    public String member_icon;
    public int is_admin;
    public String replyContent;

    public boolean isAdmin() {
        return is_admin == 1;
    }
}
