package car.more.worse.model.bean;

/**
 * An advert of the home page and the lists: a focus image whose focusType says where a tap goes.
 * It opens in the event browser as a BannerHDBean, so it is one.
 */
public class HomeAD extends BannerHDBean {
}
