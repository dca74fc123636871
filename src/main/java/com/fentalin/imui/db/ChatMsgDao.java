/*
 * Stores chat messages as rows of the table_msg SQLite table and reads, counts, marks and deletes
 * them, getting each database handle from one DBHelper. Each method takes a handle from the helper
 * and runs its own statement, and most close the handle before returning. insert relies on
 * queryTheLastMsgId to report an id, and queryMsg pages backwards from the newest row in steps of
 * PAGE_COUNT. Message columns are copied field by field between Msg and the row in insert,
 * queryMsg and queryTheLastMsg, so a new column must be added in all three.
 */
package com.fentalin.imui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fentalin.imui.bean.Msg;

import java.util.ArrayList;

/**
 * 聊天消息管理类
 *
 */
public class ChatMsgDao {

    /**
     * Rows per page in queryMsg: offset 0 returns the newest 15 rows, offset 15 the 15 before
     * those, and so on.
     */
    private static final int PAGE_COUNT = 15;

    /**
     * Every method gets its database handle from this helper; the two-argument constructor passes
     * its version number on to DBHelper.
     */
    private DBHelper helper;

    public ChatMsgDao(Context c, int version) {
        helper = new DBHelper(c, version);
    }

    public ChatMsgDao(Context c) {
        helper = new DBHelper(c);
    }

    /**
     * 插入一条数据
     */
    public int insert(Msg chatMsgEntity) {
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("msg_from", chatMsgEntity.getFromUser());
        cv.put("msg_to", chatMsgEntity.getToUser());
        cv.put("msg_type", chatMsgEntity.getType());
        cv.put("msg_content", chatMsgEntity.getContent());
        cv.put("msg_iscoming", chatMsgEntity.getIsComing());
        cv.put("msg_date", chatMsgEntity.getDate());
        cv.put("msg_isreaded", chatMsgEntity.getIsReaded());
        cv.put("msg_bak1", chatMsgEntity.getBak1());
        cv.put("msg_bak2", chatMsgEntity.getBak2());
        cv.put("msg_bak3", chatMsgEntity.getBak3());
        cv.put("msg_bak4", chatMsgEntity.getBak4());
        cv.put("msg_bak5", chatMsgEntity.getBak5());
        cv.put("msg_bak6", chatMsgEntity.getBak6());

        // The row id that db.insert returns is not used. The result comes from the next line
        // instead, which is the highest msg_id in the table, or -1 if no row exists.
        db.insert("table_msg", null, cv);
        int messageId = queryTheLastMsgId();
        db.close();
        return messageId;
    }

    /**
     * 删除表所有信息
     */
    public void deleteTableData() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("table_msg", null, null);
        db.close();
    }

    /**
     * 删除某一条msgid的信息
     */
    public long deleteMsgById(int id) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The return value is the number of rows removed, so it is 0 when no row has that id.
        long result = db.delete("table_msg", "msg_id = ?",
                new String[]{id + ""});
        db.close();
        return result;
    }

    /**
     * 查询数据 最新的15條
     *
     * @param from   发信息的人
     * @param to     接受信息的人
     */
    public ArrayList<Msg> queryMsg(String from, String to, int offset) {
        ArrayList<Msg> msgs = new ArrayList<>();
        SQLiteDatabase db = helper.getWritableDatabase();
        // The limit ?,? pair is offset then count, so the first offset rows in msg_id order,
        // newest first, are skipped.
        String sql = "select * from table_msg where msg_from=? and msg_to=? order by msg_id desc limit ?,?";
        // rawQuery takes only string arguments, so offset and PAGE_COUNT are turned into text
        // here.
        String[] args = {from, to, offset + "", PAGE_COUNT + ""};
        Cursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            Msg cme = new Msg();
            cme.setMsgId(cursor.getInt(cursor.getColumnIndex("msg_id")));
            cme.setFromUser(cursor.getString(cursor.getColumnIndex("msg_from")));
            cme.setToUser(cursor.getString(cursor.getColumnIndex("msg_to")));
            cme.setType(cursor.getString(cursor.getColumnIndex("msg_type")));
            cme.setContent(cursor.getString(cursor.getColumnIndex("msg_content")));
            cme.setIsComing(cursor.getInt(cursor.getColumnIndex("msg_iscoming")));
            cme.setDate(cursor.getString(cursor.getColumnIndex("msg_date")));
            cme.setIsReaded(cursor.getString(cursor.getColumnIndex("msg_isreaded")));
            cme.setBak1(cursor.getString(cursor.getColumnIndex("msg_bak1")));
            cme.setBak2(cursor.getString(cursor.getColumnIndex("msg_bak2")));
            cme.setBak3(cursor.getString(cursor.getColumnIndex("msg_bak3")));
            cme.setBak4(cursor.getString(cursor.getColumnIndex("msg_bak4")));
            cme.setBak5(cursor.getString(cursor.getColumnIndex("msg_bak5")));
            cme.setBak6(cursor.getString(cursor.getColumnIndex("msg_bak6")));
            // Adding at index 0 reverses the newest-first cursor order. For example, ids 30 down
            // to 16 come back as a list running 16 to 30, oldest to newest. Only messages sent
            // from from to to are matched, not replies in the other direction.
            msgs.add(0, cme);
        }
        cursor.close();
        db.close();
        return msgs;
    }

    /**
     * 查询最后一条记录
     */
    public Msg queryTheLastMsg() {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "select * from table_msg order by msg_id desc limit 1";
        String[] arg = {};
        Cursor cursor = db.rawQuery(sql, arg);
        Msg cme = null;
        // The query has limit 1, so the loop body runs once at most. cme stays null when the table
        // has no rows.
        while (cursor.moveToNext()) {
            cme = new Msg();
            cme.setMsgId(cursor.getInt(cursor.getColumnIndex("msg_id")));
            cme.setFromUser(cursor.getString(cursor.getColumnIndex("msg_from")));
            cme.setToUser(cursor.getString(cursor.getColumnIndex("msg_to")));
            cme.setType(cursor.getString(cursor.getColumnIndex("msg_type")));
            cme.setContent(cursor.getString(cursor.getColumnIndex("msg_content")));
            cme.setIsComing(cursor.getInt(cursor.getColumnIndex("msg_iscoming")));
            cme.setDate(cursor.getString(cursor.getColumnIndex("msg_date")));
            cme.setIsReaded(cursor.getString(cursor.getColumnIndex("msg_isreaded")));
            cme.setBak1(cursor.getString(cursor.getColumnIndex("msg_bak1")));
            cme.setBak2(cursor.getString(cursor.getColumnIndex("msg_bak2")));
            cme.setBak3(cursor.getString(cursor.getColumnIndex("msg_bak3")));
            cme.setBak4(cursor.getString(cursor.getColumnIndex("msg_bak4")));
            cme.setBak5(cursor.getString(cursor.getColumnIndex("msg_bak5")));
            cme.setBak6(cursor.getString(cursor.getColumnIndex("msg_bak6")));
        }
        cursor.close();
        db.close();
        return cme;
    }

    /**
     * 查询最后一Id
     */
    public int queryTheLastMsgId() {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "select msg_id from table_msg order by msg_id desc limit 1";
        String[] arg = {};
        Cursor cursor = db.rawQuery(sql, arg);
        // The result stays -1 when the table has no rows.
        int messageId = -1;
        if (cursor.moveToNext()) {
            messageId = cursor.getInt(cursor.getColumnIndex("msg_id"));
        }
        cursor.close();
        db.close();
        return messageId;
    }

    /**
     * 查询所有未读消息数目
     *
     * @return 返回查询到的未读消息数
     */
    public int queryAllNotReadCount() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Counts unread rows across all senders and receivers. Rows leave this count once
        // updateAllMsgToRead stores "1" in msg_isreaded.
        Cursor cursor = db.rawQuery("select count(*) from table_msg where msg_isreaded = 0  ", null);
        // count(*) always yields one row, so moveToFirst succeeds and the count is 0 on an empty
        // table.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * 更新某个聊天消息为已读消息
     */
    public long updateAllMsgToRead(String from, String to) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("msg_isreaded", "1");//1标识已读消息
        // Only rows that are still unread in the from-to direction are changed, so the returned
        // number counts just the messages newly marked read.
        long result = db.update("table_msg", cv,
                "msg_from =? and msg_to =? and msg_isreaded=0 ", new String[]{
                        from, to});
        db.close();
        return result;
    }

    /**
     * 删除某一个个人与个人对话的所有消息
     */
    public long deleteAllMsg(String from, String to) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Only messages sent from from to to are deleted. Messages sent the other way need a
        // second call with the two arguments swapped.
        long result = db.delete("table_msg", "msg_from = ? AND msg_to = ?",
                new String[]{from, to});
        db.close();
        return result;
    }

}
