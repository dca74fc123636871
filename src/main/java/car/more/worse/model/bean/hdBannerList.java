package car.more.worse.model.bean;

/**
 * Answer of user/activity/hdBanner (首页-购买零件banner).
 */
public class hdBannerList extends BaseBean {
}
