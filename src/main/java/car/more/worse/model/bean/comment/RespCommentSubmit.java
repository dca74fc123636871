/*
 * Holds the server's answer to a submitted comment: the posted content, the poster's name and
 * icon, and optional points.
 */
package car.more.worse.model.bean.comment;

import car.more.worse.model.bean.BaseBean;
import car.more.worse.model.bean.Bonus;

public class RespCommentSubmit extends BaseBean{
    public String id;
    public String member_icon;
    public String member_name;
    public String content;
    public Bonus points; //这次评论的奖励，可选服务器返回
}
