/*
 * Stores and reads chat messages in the immessage table, opening a database from the helper for
 * each call and closing it when the call ends. insert flattens a message into its text columns
 * before binding them, and queryMsg reads rows back and folds each one into a message. Both
 * conversation queries use CHAT with the two accounts bound in both directions.
 */
package com.fentalin.imui.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import ayo.im.msg.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息（IMMessage）的存取，表immessage。一段对话是a发给b和b发给a的全部消息，按存入的先后排列。
 */
public class IMDao {

    /**
     * Takes four parameters in the order from, to, to, from, so a conversation between a and b
     * matches rows sent from a to b and from b to a.
     */
    private static final String CHAT = "((\"from\"=? and \"to\"=?) or (\"from\"=? and \"to\"=?))";

    private DBHelper helper;

    public IMDao(Context context) {
        helper = new DBHelper(context);
    }

    /**
     * 存入一条消息，存之前把body和sender转成content和user；返回新的id（同时写进msg.id），失败时返回-1
     */
    public int insert(IMMessage msg) {
        msg.flat();
        SQLiteDatabase db = helper.getWritableDatabase();
        // Stays -1 when the insert throws, and executeInsert also returns -1 on failure.
        long id = -1;
        try {
            SQLiteStatement st = db.compileStatement("insert into immessage (messageId, \"from\", \"to\", type, user, createTime,"
                    + " hideTime, content, isread, status, extra) values (?,?,?,?,?,?,?,?,?,?,?)");
            bind(st, 1, msg.messageId);
            bind(st, 2, msg.from);
            bind(st, 3, msg.to);
            bind(st, 4, msg.type);
            bind(st, 5, msg.user);
            bind(st, 6, msg.createTime);
            bind(st, 7, msg.hideTime);
            bind(st, 8, msg.content);
            st.bindLong(9, msg.isread);
            st.bindLong(10, msg.status);
            bind(st, 11, msg.extra);
            id = st.executeInsert();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        if (id != -1) {
            // executeInsert returns a long, which is narrowed to int both here and for the return
            // value.
            msg.id = (int) id;
        }
        return (int) id;
    }

    /**
     * from和to之间的对话，跳过最早的offset条，其余按先后返回
     */
    public List<IMMessage> queryMsg(String from, String to, int offset) {
        List<IMMessage> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // In SQLite, limit -1 means no limit, so only the offset applies. With 30 rows and offset
        // 10, rows 11 to 30 come back, oldest first by id.
        Cursor c = db.rawQuery("select * from immessage where " + CHAT + " order by id limit -1 offset ?",
                new String[]{from, to, to, from, offset + ""});
        while (c.moveToNext()) {
            IMMessage m = new IMMessage();
            m.id = c.getInt(c.getColumnIndex("id"));
            m.messageId = c.getString(c.getColumnIndex("messageId"));
            // getColumnIndex takes the bare name; the quotes in the SQL are not part of the column
            // name.
            m.from = c.getString(c.getColumnIndex("from"));
            m.to = c.getString(c.getColumnIndex("to"));
            m.type = c.getString(c.getColumnIndex("type"));
            m.user = c.getString(c.getColumnIndex("user"));
            m.createTime = c.getString(c.getColumnIndex("createTime"));
            m.hideTime = c.getString(c.getColumnIndex("hideTime"));
            m.content = c.getString(c.getColumnIndex("content"));
            m.isread = c.getInt(c.getColumnIndex("isread"));
            m.status = c.getInt(c.getColumnIndex("status"));
            m.extra = c.getString(c.getColumnIndex("extra"));
            // Called after every column is read, mirroring the msg.flat() call made before insert.
            m.fold();
            list.add(m);
        }
        c.close();
        db.close();
        return list;
    }

    /**
     * from和to之间的对话共有几条消息
     */
    public int getMsgCount(String from, String to) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.rawQuery("select count(*) from immessage where " + CHAT, new String[]{from, to, to, from});
        // count(*) always returns exactly one row, so moveToFirst succeeds, and an empty
        // conversation gives 0.
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        db.close();
        return count;
    }

    public void deleteMsgById(int id) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("immessage", "id = ?", new String[]{id + ""});
        db.close();
    }

    /**
     * bindString rejects null, so null fields are bound as SQL NULL instead.
     */
    private static void bind(SQLiteStatement st, int index, String value) {
        if (value == null) {
            st.bindNull(index);
        } else {
            st.bindString(index, value);
        }
    }
}
