/*
 * Holds one comment. type is one of the TYPE_ constants, and its default of 0 means no type was
 * set. reply nests the comment being answered.
 */
package car.more.worse.model.bean.comment;

import car.more.worse.model.bean.BaseBean;
import car.more.worse.model.bean.Bonus;

/**
 * 评论分TOP、PLAY、QA三种，用type区分
 */
public class CommentInfo extends BaseBean {
    public static final int TYPE_TOP = 1;
    public static final int TYPE_PLAY = 2;
    public static final int TYPE_QA = 3;

    public int type = 0;
    public String id;
    public String icon;
    public String userName;
    public String zanNum;
    public String content;
    public String time;
    public Bonus points;
    public CommentInfo reply; //这是回复某个评论
}
