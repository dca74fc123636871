/*
 * Holds the advertising data: a list of top banners and one HomeAD for the middle slot.
 */
package car.more.worse.model.bean.top;

import car.more.worse.model.bean.BannerHDBean;
import car.more.worse.model.bean.BaseBean;
import car.more.worse.model.bean.HomeAD;

import java.util.List;

/**
 "banner":[],/头部广告
 "AD":{ //中部广告
 "ADImgSrc":"", //图片
 "ADTitle":"",//标题
 "ADPreview":""//内容
 }
 */
public class Advert extends BaseBean {
	public List<BannerHDBean> banner;
	public HomeAD ad;
}
