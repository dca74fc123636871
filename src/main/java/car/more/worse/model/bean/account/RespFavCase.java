/*
 * A favourites response bean holding an id, an integer collect_type and the listed CaseItem
 * entries.
 */
package car.more.worse.model.bean.account;

import car.more.worse.model.bean.BaseBean;
import car.more.worse.model.bean.CaseItem;

import java.util.List;

public class RespFavCase extends BaseBean{
    public String id;
    public int collect_type;
    public List<CaseItem> info;
}
