/*
 * Holds one question-and-answer record. status and isEvaluate are ints where 1 means closed or
 * evaluated and any other value means not.
 */
package car.more.worse.model.bean.qa;

import car.more.worse.model.bean.BaseBean;

/**

 "id":"6" //问答记录ID,
 "orderNum":"1602111147348929",//问答编号
 "recordNum":"1703091519464997",//问答记录号
 "ask":"这车到底要不要换变速箱",//咨询概要
 "status":"0", //可能的值：(0,1)表示（状态为未关闭||未完成，已完成）
 "isEvaluate": "1" //（0,1）0未评价，1已评价
 "time": "12:22" //咨询时间

 修车或是小破壳，虽然是不同的请求，返回的结构是一样的
 */

public class MyQaInfo extends BaseBean{
	public String id;
	public String orderNum;
	public String recordNum;
	public String ask;
	public String carName;
	public String carLogo;
	public String time;
	public int status; //可能的值：(0,1)表示（状态为未关闭||未完成，已完成）
	public int isEvaluate;

	/**
	 * Only status 1 counts as closed, so 0 and unexpected values both read as open.
	 */
	public boolean isClosed(){
		return status == 1;
	}
	public boolean isEvaluated(){return isEvaluate == 1;}
}
