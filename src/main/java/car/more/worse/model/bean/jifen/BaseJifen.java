/*
 * Base for point-exchange beans. It sorts the type code into four pairs: 1/3 code, 2/4 real stuff,
 * 5/7 money card, 6/8 third-party show.
 */
package car.more.worse.model.bean.jifen;

import car.more.worse.model.bean.BaseBean;

public class BaseJifen extends BaseBean{
    /**
     * 1：代码兑换
     * 2：实物中心
     * 3：抽奖代码兑换
     * 4：抽奖实物中兑换
     * 5: 实体卡券
     * 6: 兑换实体卡券
     * 7: 抽奖实体卡券
     * 8: 抽奖兑换实体卡券
     */
    public String type = "";

    /**
     * Each check compares exact strings, so an unlisted code such as "9" makes all four checks
     * false.
     */
    public boolean isJustCode(){
        return type.equals("1") || type.equals("3");
    }

    public boolean isRealStuff(){
        return type.equals("2") || type.equals("4");
    }

    public boolean isMoneyCard(){
        return type.equals("5") || type.equals("7");
    }

    public boolean isThirdPartyShow(){
        return type.equals("6") || type.equals("8");
    }
}
