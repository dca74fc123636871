/*
 * Bean holding bank name, number, bid, mobile and name as strings.
 */
package car.more.worse.model.bean;

public class BankList extends BaseBean{

    public String bank_name;
    public String bank_num;
    public String bid;
    public String mobile;
    public String name;
}
