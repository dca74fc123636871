/*
 * Holds one exchangeable product. isRecommend and isNew accept only "1", and null gives false.
 */
package car.more.worse.model.bean.jifen;

import car.more.worse.model.bean.BaseBean;

public class JFProduct extends BaseBean {
    public String img;
    public String title;
    public String points_num;
    public String goods_num;
    public String goods_ex_num;
    public String is_recommend; //是否是推荐商品 0：否 1：是
    public String is_new; //是否是最新商品 0：否 1：是
    public String id; //换购ID
    public String type = "";

    public boolean isRecommend() {
        return is_recommend != null && is_recommend.equals("1");
    }

    public boolean isNew() {
        return is_new != null && is_new.equals("1");
    }

    /**
     * Only type "2" counts as buy here, unlike JFDetail.isTypeBuy, which also accepts 1, 5 and 6.
     */
    public boolean isTypeBuy() {
        return type != null ? type.equals("2") : false;
    }
}
