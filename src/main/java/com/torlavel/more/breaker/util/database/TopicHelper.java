/*
 * Helper for the local topic table, built like the article helper: one lazily created instance
 * bound to the session's LocalTopicBeanDao, a lookup by aid, a delete-all and a full listing.
 */
package com.torlavel.more.breaker.util.database;

import com.pritetra.lib_base.base_greenDao.BaseGreenDaoHelper;
import com.pritetra.lib_base.base_greenDao.DatabaseLoader;

import greenDaoBean.LocalTopicBean;
import greenDaoBean.LocalTopicBeanDao;

import java.util.List;

public class TopicHelper extends BaseGreenDaoHelper<LocalTopicBeanDao, LocalTopicBean> {
    private static TopicHelper instance;

    private TopicHelper() {
        beanDao = DatabaseLoader.getDaoSession().getLocalTopicBeanDao();
    }

    public static TopicHelper getInstance() {
        // The null check makes the first caller create the instance; later calls reuse it and its
        // DAO.
        if (instance == null) {
            instance = new TopicHelper();
        }
        return instance;
    }

    /**
     * 根据aid查询记录
     */
    public LocalTopicBean findByAid(String aid) {
        // Returns null if no topic has this aid; greenDAO's unique() throws if more than one
        // matches.
        LocalTopicBean result = beanDao.queryBuilder()
                .where(LocalTopicBeanDao.Properties.Aid.eq(aid))
                .orderDesc(LocalTopicBeanDao.Properties.Mytime)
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
    public List<LocalTopicBean> getAll() {
        return getAllData();
    }
}
