/*
 * Response bean carrying a single code string.
 */
package car.more.worse.model.bean;

public class RespGetCode extends BaseBean{
    public String code;
}
