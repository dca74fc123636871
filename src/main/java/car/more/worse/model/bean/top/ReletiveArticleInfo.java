/*
 * Holds one related article's list data. isHandle and isCollect are strings that default to empty,
 * and articleIcon is a list of icons.
 */
package car.more.worse.model.bean.top;

import car.more.worse.model.bean.BaseBean;

import java.util.List;

/**
 * 相关文章
 */
public class ReletiveArticleInfo extends BaseBean{
    public String id;
    public String articleType;
    public String articleTitle;
    public String articleIconType;
    public List<String> articleIcon;
    public String articleTime;
    public String commentNum;
    public String badNum;
    public String isHandle = ""; //是否已点赞 1：是 0：否
    public String isCollect = ""; //是否已收藏 1：是 0：否
}
