/*
 * Home page response grouping QA, Top, BannerHDBean, AskList and IconDBean lists with an int
 * askNum and two HomeAD entries.
 */
package car.more.worse.model.bean;

import car.more.worse.model.bean.qa.AskList;
import com.torlavel.more.breaker.bean.QA;
import car.more.worse.model.bean.top.Top;

public class HomeBreaker {
    /**
     * 问答列表
     */
    public java.util.List<QA> questionList;

    /**
     * 文章列表
     */
    public java.util.List<Top> articleList;

    /**
     * 焦点图
     */
    public java.util.List<BannerHDBean> focusList;

    /**
     * 主页等待订单数量
     */
    public int askNum;

    /**
     *提问列表
     */
    public java.util.List<AskList> askList;

    public java.util.List<IconDBean> icons;

    public HomeAD popad;

    public HomeAD listad;

}
