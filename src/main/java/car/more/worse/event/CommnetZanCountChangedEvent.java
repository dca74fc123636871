/*
 * Event pairing a comment id with a zan count; both stay public and changeable after construction.
 */
package car.more.worse.event;

public class CommnetZanCountChangedEvent {

    public String commentId;
    public int zanCount;

    public CommnetZanCountChangedEvent(String commentId, int zanCount) {
        this.commentId = commentId;
        this.zanCount = zanCount;
    }
}
