/*
 * The registration response, with the same fields as the login bean. Here icon, nickname, jid,
 * user_id and sid default to null, and the rest default to empty strings.
 */
package car.more.worse.model.bean.account;

import car.more.worse.model.bean.BaseBean;

public class RespRegist extends BaseBean{
    public String myCar = "";
    public String icon;
    public String sex = "";
    public String age = "";
    public String pointsNum = "";
    public String isSign = "";
    public String mobile = "";
    public String nickname;
    public String imid = "";
    public String imtoken = "";
    public String jid;
    public String user_id;
    public String sid;
}
