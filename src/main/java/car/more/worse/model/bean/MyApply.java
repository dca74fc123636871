/*
 * Application record bean whose values, including money, time and status, are all kept as strings.
 */
package car.more.worse.model.bean;

public class MyApply extends BaseBean{

    public String name;
    public String bank_name;
    public String bank_num;
    public String mobile;
    public String money;
    /**
     * 0 审核中   1 审核通过
     */
    public String status;
    public String time;





}
