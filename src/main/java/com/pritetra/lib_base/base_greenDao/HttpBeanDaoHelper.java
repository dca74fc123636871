/*
 * Singleton helper for HttpBean rows whose private constructor takes the HttpBeanDao from the
 * shared DatabaseLoader session, so the first getInstance call also opens the database. Besides
 * the inherited methods, it offers two queries that filter by an exact Url match and order by
 * ascending Id.
 */
package com.pritetra.lib_base.base_greenDao;

import de.greenrobot.dao.query.QueryBuilder;

import greenDaoBean.HttpBean;
import greenDaoBean.HttpBeanDao;

import java.util.List;

public class HttpBeanDaoHelper extends BaseGreenDaoHelper<HttpBeanDao, HttpBean> {
    private static HttpBeanDaoHelper instance;

    private HttpBeanDaoHelper() {
        beanDao = DatabaseLoader.getDaoSession().getHttpBeanDao();
    }

    public static HttpBeanDaoHelper getInstance() {
        if (instance == null) {
            instance = new HttpBeanDaoHelper();
        }
        return instance;
    }

    public List<HttpBean> testQueryBy(String value) {
        QueryBuilder<HttpBean> qb = beanDao.queryBuilder();
        qb.where(HttpBeanDao.Properties.Url.eq(value));
        List<HttpBean> list = qb.orderAsc(HttpBeanDao.Properties.Id).list();
        return list;
    }

    public HttpBean queryOne(String value) {
        QueryBuilder<HttpBean> qb = beanDao.queryBuilder();
        qb.where(HttpBeanDao.Properties.Url.eq(value));
        // unique() 返回唯一的一个
        HttpBean httpBean = qb.orderAsc(HttpBeanDao.Properties.Id).unique();
        return httpBean;
    }
}
