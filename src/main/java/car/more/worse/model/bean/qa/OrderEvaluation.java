package car.more.worse.model.bean.qa;

import car.more.worse.model.bean.BaseBean;

/**
 * 评论页面的数据
 */
public class OrderEvaluation extends BaseBean{

    public int orderStatus; //订单状态：1 已结束，可评价状态 0 其他状态
    public String questionStatus; //(0,1),问题解答状态：1 已解决 已评价状态 0未解决
    public String feel; // 感受，1很不错,2一般，3-需努力
    public String attitude; //态度，1非常好,2很满意，3一般，4不积极，5不认真
    public String specialty; //专业，1非常专业,2很专业，3一般，4不专业，5不好说
    public String resolve; //是否解决
    public String complainOption; //投诉,1:技能,2:回复,3:态度,可多选以逗号分隔
    public String meta; //评价内容
    public String evaluateTime;
    /**
     * Separate from orderStatus: this string carries six states, while orderStatus is only 1 or 0.
     */
    public String status; //状态1：修理中，2：请等待回复，3：请确认答案，4：已评价，5：待评价，6：已关闭
    public String orderNum; //问答编号

}
