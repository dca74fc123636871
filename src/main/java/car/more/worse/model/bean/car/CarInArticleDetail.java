package car.more.worse.model.bean.car;

/**
 * 配置文章中定义的某个车
 */
public class CarInArticleDetail extends CarSeries {
}
