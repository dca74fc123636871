/*
 * Holds one article's detail: comments, share data, related lists, and the like and favorite flags
 * read by isLike and isFav.
 */
package car.more.worse.model.bean.top;

import car.more.worse.model.bean.BaseBean;
import car.more.worse.model.bean.comment.CommentInfo;

import java.util.List;

/**
 * 文章详情接口的返回数据
 */
public class TopDetail extends BaseBean {
    public String id;// 文章id
    public String meta;
    public List<CommentInfo> news_comment;// 评论
    public String articleIcon;// 文章小图标
    public String articleTitle;// 标题
    public String shareTitle;
    public String shareDesc;
    public String shareIcon;
    public String shareUrl;
    public String body;// body
    /**
     * isHandle starts at 0, so isLike stays false unless the response sets it to 1. isCollect's
     * int default is also 0.
     */
    public int isHandle = 0; //是否已点赞 1：是 0：否
    public int isCollect; //是否已收藏 1：是 0：否
    public String zanNum;

    public String getId() {
        return id;
    }

    public List<Top> points;
    public List<Top> relatedArticle; //相关文章

    public TopDetail() {
    }

    public boolean isFav() {
        return isCollect == 1;
    }

    public boolean isLike() {
        return isHandle == 1;
    }
}
