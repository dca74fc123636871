/*
 * Storage contract for one bean type keyed by a long id: add, load, count and delete.
 */
package com.pritetra.lib_base.base_greenDao;

import java.util.List;

public interface DaoHelperInterface<BEAN>{

    void addData(BEAN bean);

    void deleteData(long id);

    BEAN getDataById(long id);

    List getAllData();
    long getTotalCount();
    void deleteAll();
}
