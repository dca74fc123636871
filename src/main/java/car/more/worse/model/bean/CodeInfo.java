/*
 * Bean with a code and a user string read as a boolean, true only for "1".
 */
package car.more.worse.model.bean;

public class CodeInfo extends BaseBean {
    public String code;
    public String user;

    public boolean getUser() {
        boolean result = false;
        if (user.equals("1"))
            result = true;
        else if (user.equals("0"))
            result = false;
        return result;
    }

}
