/*
 * The same favourites response shape as the case variant, except that its info list holds QA
 * entries.
 */
package car.more.worse.model.bean.account;

import car.more.worse.model.bean.BaseBean;
import com.torlavel.more.breaker.bean.QA;

import java.util.List;

public class RespFavQa extends BaseBean{
    public String id;
    public int collect_type;
    public List<QA> info;
}
