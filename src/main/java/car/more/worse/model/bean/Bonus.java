/*
 * Points bonus bean; code defaults to 2 and message to empty.
 */
package car.more.worse.model.bean;

public class Bonus extends BaseBean {

    public int total;
    public int add;
    public int code = 2;
    public String message = "";
}
