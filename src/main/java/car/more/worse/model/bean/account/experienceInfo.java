package car.more.worse.model.bean.account;

import car.more.worse.model.bean.BaseBean;

/**
 * Answer of skill/skill/experience (the technician's grade).
 */
public class experienceInfo extends BaseBean {
}
