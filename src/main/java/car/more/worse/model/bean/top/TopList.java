/*
 * Bundles the list data, the top carousel banners and the content items, as an ItemBean.
 */
package car.more.worse.model.bean.top;

import car.more.worse.model.bean.BannerHDBean;
import car.more.worse.model.bean.BaseBean;

import java.util.List;

import org.torbevo.list.ItemBean;

/**
 * 地狱列表的数据，包括顶部轮播和内容列表
 */
public class TopList extends BaseBean implements ItemBean {
    public List<BannerHDBean> banner;//顶部轮播
    public List<Top> list;// 内容列表
}
