/*
 * Opens imui.db and creates its two message tables on first use. A higher version number drops
 * both tables and creates them again, so stored messages are lost on upgrade.
 */
package com.fentalin.imui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * IM的数据库：table_msg（ChatMsgDao）和 immessage（IMDao，列名同IMMessage上的@Column）
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "imui.db";
    private static final int VERSION = 1;

    public DBHelper(Context context) {
        this(context, VERSION);
    }

    /**
     * Lets a caller open the same file at another version; a value above the stored one runs
     * onUpgrade.
     */
    public DBHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists table_msg (msg_id integer primary key autoincrement, msg_from text, msg_to text,"
                + " msg_type text, msg_content text, msg_iscoming integer, msg_date text, msg_isreaded text,"
                + " msg_bak1 text, msg_bak2 text, msg_bak3 text, msg_bak4 text, msg_bak5 text, msg_bak6 text)");
        // from and to are quoted because they are SQL keywords.
        db.execSQL("create table if not exists immessage (id integer primary key autoincrement, messageId text, \"from\" text,"
                + " \"to\" text, type text, user text, createTime text, hideTime text, content text, isread integer,"
                + " status integer, extra text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists table_msg");
        db.execSQL("drop table if exists immessage");
        onCreate(db);
    }
}
