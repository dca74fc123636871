/*
 * Open helper that keeps the parent upgrade behaviour but handles a downgrade by dropping every
 * generated table and recreating the schema. Opening a database with a newer schema version
 * therefore yields empty tables rather than the default downgrade exception.
 */
package com.pritetra.lib_base.base_greenDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import greenDaoBean.DaoMaster;

public class MyDevOpenHelper extends DaoMaster.DevOpenHelper {
    public MyDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Passing true drops with IF EXISTS, so tables that are already missing cause no error.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
