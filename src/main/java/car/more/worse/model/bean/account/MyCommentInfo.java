/*
 * Holds one comment entry for a list, with an optional nested reply and article. The getters
 * return empty strings when the reply is missing and "None" when the article is missing, so views
 * can bind without null checks.
 */
package car.more.worse.model.bean.account;

import org.torbevo.lang.Lang;
import org.torbevo.list.ItemBean;

public class MyCommentInfo implements ItemBean {
    public String time;
    public String content;
    public String userName;
    public Reply reply;
    public TopInfo article;

    public String getArticleTitle(){
        return article == null ? "None" : article.title;
    }

    public String getReplyName(){
        return reply == null ? "" : reply.userName;
    }

    public String getReplyContent(){
        return reply == null ? "" : reply.content;
    }

    /**
     * True only when a reply exists and Lang.isNotEmpty accepts its content.
     */
    public boolean hasReply(){
        return reply != null && Lang.isNotEmpty(reply.content);
    }

    public static class TopInfo{
        public String title;
    }

    public static class Reply {
        public String userName;
        public String content;
    }

    public String id;
    @Override
    public String getTag9527() {
        return "";
    }
}
