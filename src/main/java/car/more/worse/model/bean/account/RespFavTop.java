/*
 * A favourites response with an id and collect_type, whose info list carries Top entries.
 */
package car.more.worse.model.bean.account;

import car.more.worse.model.bean.BaseBean;
import car.more.worse.model.bean.top.Top;

import java.util.List;

public class RespFavTop extends BaseBean{
    public String id;
    public int collect_type;
    public List<Top> info;
}
