/*
 * Lazily builds one shared greenDAO DaoSession on the first getDaoSession call. It opens a
 * writable database through MyDevOpenHelper with the application instance as context, wraps it in
 * a DaoMaster and keeps the new session in a static field for later calls.
 */
package com.pritetra.lib_base.base_greenDao;

import android.database.sqlite.SQLiteDatabase;

import com.vdolrm.lrmutils.BaseApplication;

import greenDaoBean.DaoMaster;
import greenDaoBean.DaoSession;

public class DatabaseLoader {
    private static DaoSession daoSession;

    /**
     * 初始化数据
     */
    private static void init() {
        MyDevOpenHelper helper = new MyDevOpenHelper(BaseApplication.getInstance(), DATABASE_NAME, null);
        // Opening the writable database runs the helper's create or upgrade callbacks before the
        // session exists.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            init();
        }
        return daoSession;
    }


    /**
     * 数据库名
     */
    private static final String DATABASE_NAME = "db_qingwenzhen";
}
