/*
 * Event bundling a submitted comment response with an aid and a numeric source type, all stored as
 * given by the constructor.
 */
package car.more.worse.event;

import car.more.worse.model.bean.comment.RespCommentSubmit;

public class CommentCreatedEvent {
    public RespCommentSubmit comment;
    public String aid;
    // 1:车主来的
    // 2:车建来的
    public int type;

    public CommentCreatedEvent(int type, String aid, RespCommentSubmit comment) {
        this.type = type;
        this.comment = comment;
        this.aid = aid;
    }
}
