/*
 * The same pattern for the local Q&A table: a lazily created single instance holding the session's
 * LocalQaBeanDao, with a lookup by order number, a delete-all and a listing through getAllData.
 */
package com.torlavel.more.breaker.util.database;

import com.pritetra.lib_base.base_greenDao.BaseGreenDaoHelper;
import com.pritetra.lib_base.base_greenDao.DatabaseLoader;

import greenDaoBean.LocalQaBean;
import greenDaoBean.LocalQaBeanDao;

import java.util.List;

public class QaHelper extends BaseGreenDaoHelper<LocalQaBeanDao, LocalQaBean> {
    private static QaHelper instance;

    private QaHelper() {
        // Called once, by the first getInstance; DatabaseLoader.getDaoSession() must not return
        // null here, since its result is dereferenced.
        beanDao = DatabaseLoader.getDaoSession().getLocalQaBeanDao();
    }

    public static QaHelper getInstance() {
        if (instance == null) {
            instance = new QaHelper();
        }
        return instance;
    }

    /**
     * 根据ordernumber查询记录
     */
    public LocalQaBean findByOrderNumber(String orderNumber) {
        // unique() gives null when no row has this order number and throws when several do.
        LocalQaBean result = beanDao.queryBuilder()
                .where(LocalQaBeanDao.Properties.Ordernumber.eq(orderNumber))
                .orderDesc(LocalQaBeanDao.Properties.Mytime)
                .unique();
        return result;
    }


    public void clearAll() {
        beanDao.deleteAll();
    }
    /**
     * 查询全部
     */
    public List<LocalQaBean> getAll() {
        return getAllData();
    }

}
