/*
 * Supplies a point-store banner to ImageBanner as a BannerModel. img serves as the image URL, and
 * meta is always an empty string.
 */
package car.more.worse.model.bean.jifen;

import car.more.worse.model.bean.BaseBean;
import car.more.worse.widget.ImageBanner;

public class JifenBanner extends BaseBean implements ImageBanner.BannerModel{
    public String id;
    public String title; //标题
    public String img; //图片
    public String points_num; //商品兑换积分数

    public JifenBanner() {

    }

    @Override
    public String getMeta() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return img;
    }
}
