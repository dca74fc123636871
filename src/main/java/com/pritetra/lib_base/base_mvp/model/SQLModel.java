/*
 * Stores and reads HTTP responses keyed by url in a greenDAO table, through the shared
 * HttpBeanDaoHelper instance fetched once in the constructor.
 */
package com.pritetra.lib_base.base_mvp.model;

import com.pritetra.lib_base.base_greenDao.HttpBeanDaoHelper;

import greenDaoBean.HttpBean;

/**
 * <p>描述：数据库表模型</p>
 */
public class SQLModel {
    private HttpBeanDaoHelper httpBeanDaoHelper;

    public SQLModel() {
        httpBeanDaoHelper = HttpBeanDaoHelper.getInstance();
    }

    /**
     * description:增加一条网络数据
     *
     * @param url    地址(唯一)
     * @param result 返回结果
     */
    public void addOrUpdate(String url, String result) {
        HttpBean httpBean = new HttpBean();
        httpBean.setUrl(url);
        httpBean.setResult(result);
        // Whether an existing row for the same url is replaced depends on addData.
        httpBeanDaoHelper.addData(httpBean);
    }

    /**
     * description:查询网络数据
     *
     * @param url 地址(唯一)
     * @return 结果bean
     */
    public String query(String url) {
        HttpBean httpBean = httpBeanDaoHelper.queryOne(url);
        if (httpBean != null) {
            return httpBean.getResult();
        }
        // A url with no stored row yields an empty string, so callers cannot tell it apart from a
        // stored empty result.
        return "";
    }

    /**
     * description:清空表的数据
     */
    public void clear() {
        httpBeanDaoHelper.deleteAll();
    }
}
