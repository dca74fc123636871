package car.more.worse.model.bean;

/**
 * Answer of user/default/totals (首页-获取待回复问诊数).
 */
public class AskNum extends BaseBean {
}
