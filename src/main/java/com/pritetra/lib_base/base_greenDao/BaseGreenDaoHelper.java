/*
 * Generic greenDAO helper that wraps one AbstractDao keyed by Long and turns each
 * DaoHelperInterface call into the matching DAO call. Subclasses must assign the public beanDao
 * field; until they do, every method does nothing or returns null or 0.
 */
package com.pritetra.lib_base.base_greenDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public abstract class BaseGreenDaoHelper<BEANDAO extends AbstractDao<BEAN,Long>,BEAN> implements DaoHelperInterface<BEAN> {
    public BEANDAO beanDao ;

    @Override
    public void addData(BEAN bean) {
        if(beanDao!=null&&bean!=null){
            // insertOrReplace means adding a bean whose key already exists overwrites that row
            // instead of failing.
            beanDao.insertOrReplace(bean);}
    }

    @Override
    public void deleteData(long id) {
        // Ids of 0 or below are ignored here and in getDataById, so they are never deleted or
        // loaded.
        if(beanDao!=null&&id>0){
            beanDao.deleteByKey(id);}
    }

    @Override
    public BEAN getDataById(long id) {
        if(beanDao!=null&&id>0){
            return beanDao.load(id);}
        return null;
    }

    @Override
    public List<BEAN> getAllData() {
        if(beanDao!=null){
           return beanDao.loadAll();}
        return null;
    }

    @Override
    public long getTotalCount() {
        if (beanDao == null){return 0; }
        QueryBuilder<BEAN> qb = beanDao.queryBuilder();
        // Counts rows with a count query rather than loading every entity.
        return qb.buildCount().count();
    }

    @Override
    public void deleteAll() {
        if(beanDao!=null){
            beanDao.deleteAll();}
    }
}
