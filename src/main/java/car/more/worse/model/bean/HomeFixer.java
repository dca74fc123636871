/*
 * Home page response with QA, CaseItem and BannerBean lists, using the integer-typed banner bean.
 */
package car.more.worse.model.bean;

import com.torlavel.more.breaker.bean.QA;

public class HomeFixer {
    /**
     * 问答列表
     */
    public java.util.List<QA> questionList;

    /**
     * 案例列表
     */
    public java.util.List<CaseItem> caseList;

    /**
     * 焦点图
     */
    public java.util.List<BannerBean> focusList;
}
