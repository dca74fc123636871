/*
 * One shared greenDAO helper for the local article table: it takes its DAO from the DatabaseLoader
 * session and adds a lookup by aid, deletion of every row and a listing through the inherited
 * getAllData.
 */
package com.torlavel.more.breaker.util.database;

import com.pritetra.lib_base.base_greenDao.BaseGreenDaoHelper;
import com.pritetra.lib_base.base_greenDao.DatabaseLoader;

import greenDaoBean.LocalArticleBean;
import greenDaoBean.LocalArticleBeanDao;

import java.util.List;

public class ArticleHelper extends BaseGreenDaoHelper<LocalArticleBeanDao, LocalArticleBean> {
    private static ArticleHelper instance;

    private ArticleHelper() {
        // Runs on the first getInstance call, so the DatabaseLoader session must exist by then.
        beanDao = DatabaseLoader.getDaoSession().getLocalArticleBeanDao();
    }

    public static ArticleHelper getInstance() {
        if (instance == null) {
            instance = new ArticleHelper();
        }
        return instance;
    }

    /**
     * 根据aid查询记录
     */
    public LocalArticleBean findByAid(String aid) {
        // unique() returns null when no row has this aid and throws if more than one does.
        LocalArticleBean result = beanDao.queryBuilder()
                .where(LocalArticleBeanDao.Properties.Aid.eq(aid))
                .orderDesc(LocalArticleBeanDao.Properties.Mytime)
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
    public List<LocalArticleBean> getAll() {
        return getAllData();
    }

}
