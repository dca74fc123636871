/*
 * Bean for one article row. The string and int flags from the server are read only through the is…
 * helpers, which pick the cover template and the like and favourite states.
 */
package car.more.worse.model.bean.top;

import car.more.worse.model.bean.BaseBean;

import java.util.List;

/**
 * One article of the article lists (user/article/artList, search, collectList ...). The cover is
 * drawn by the template its articleIconType picks: 1 one small image, 2 three small images, 3 one
 * big image.
 */
public class Top extends BaseBean {
    public String id;
    public String articleTitle;
    /**
     * Compared as a string: any other value, or null, matches none of the three templates.
     */
    public String articleIconType;
    public List<String> articleIcon;//封面图
    public String articleTime;
    public String commentNum;
    public String viewNum;
    public String zanNum = "";
    /**
     * Only 1 means yes. Any other value, including the default 0 when the field is missing, reads
     * as no, and isCollect works the same way.
     */
    public int isHandle = 0; //是否已点赞 1：是 0：否
    public int isCollect = 0; //是否已收藏 1：是 0：否
    public boolean isDaogou;//导购文章

    public List<String> getCoverImg() {
        return articleIcon;
    }

    public boolean isSingleSmall() {
        return "1".equals(articleIconType);
    }

    public boolean isTrippleSmall() {
        return "2".equals(articleIconType);
    }

    public boolean isSingleBig() {
        return "3".equals(articleIconType);
    }

    public boolean isFav() {
        return isCollect == 1;
    }

    public boolean isLike() {
        return isHandle == 1;
    }
}
