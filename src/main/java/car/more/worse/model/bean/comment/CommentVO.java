/*
 * Groups hot comments and newest comments as two separate lists.
 */
package car.more.worse.model.bean.comment;

import java.util.List;

public class CommentVO {
    public List<CommentInfo> hotComment;
    public List<CommentInfo> newComment;
}
