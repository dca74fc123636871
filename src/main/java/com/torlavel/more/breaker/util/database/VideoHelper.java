/*
 * Helper for the local video table, in the same shape as the other helpers here: a lazily created
 * instance holding the session's LocalVideoBeanDao, a lookup by aid, a delete-all and a listing.
 */
package com.torlavel.more.breaker.util.database;

import com.pritetra.lib_base.base_greenDao.BaseGreenDaoHelper;
import com.pritetra.lib_base.base_greenDao.DatabaseLoader;

import greenDaoBean.LocalVideoBean;
import greenDaoBean.LocalVideoBeanDao;

import java.util.List;

public class VideoHelper extends BaseGreenDaoHelper<LocalVideoBeanDao, LocalVideoBean> {
    private static VideoHelper instance;

    private VideoHelper() {
        beanDao = DatabaseLoader.getDaoSession().getLocalVideoBeanDao();
    }

    public static VideoHelper getInstance() {
        if (instance == null) {
            instance = new VideoHelper();
        }
        return instance;
    }

    /**
     * 根据aid查询记录
     */
    public LocalVideoBean findByAid(String aid) {
        // Id ascending is the first sort key and Mytime descending the second; unique() still
        // returns null on no match and throws on several.
        LocalVideoBean result = beanDao.queryBuilder()
                .where(LocalVideoBeanDao.Properties.Aid.eq(aid))
                .orderAsc(LocalVideoBeanDao.Properties.Id)
                .orderDesc(LocalVideoBeanDao.Properties.Mytime)
                .unique();
        return result;
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        beanDao.deleteAll();
    }
    /**
     * 查询全部
     */
    public List<LocalVideoBean> getAll() {
        return getAllData();
    }

}
