/*
 * Holds one of the user's own comments, with checks for an admin reply and for a video link.
 */
package car.more.worse.model.bean.comment;

import car.more.worse.model.bean.top.Author;

import org.torbevo.lang.Lang;

//我的评论
public class MyComments {
    public String id;
    public Author author;
    public String content;
    public String instime;
    public Reply reply;
    public String article_id;
    public String type;
    public String zan_nums;
    public String videoID = "";

    public boolean isAdmin() {
        // Walks reply and then its author, and returns false if either is null instead of
        // throwing.
        return reply != null && reply.getAuthor() != null ? reply.getAuthor().isAdmin() : false;
    }

    public boolean isVedio(){
        return Lang.isNotEmpty(videoID);
    }
}
