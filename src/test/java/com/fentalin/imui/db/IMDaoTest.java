/*
 * Writes three text messages to the chat database and reads one conversation back. Two belong to
 * the exchange between the same pair of jids, in opposite directions. The third goes to another
 * user and must not appear. The queries then check order, the paging offset, the count and
 * deletion.
 */
package com.fentalin.imui.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ayo.im.msg.IMMessage;
import ayo.im.msg.IMUserInfo;
import ayo.im.msg.content.IMTextMessage;

import com.fentalin.imui.IMApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The chat history of AyoChatActivity: a conversation is both directions between two users, oldest
 * first, with the values bound as parameters (a jid with a quote is stored and found).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IMDaoTest {

    /**
     * Builds a text message whose sender name is its from jid, so a stored reply's sender can be
     * checked against that jid.
     */
    private static IMMessage text(String from, String to, String text) {
        IMMessage m = new IMMessage();
        m.type = IMApp.MSG_TEXT;
        m.from = from;
        m.to = to;
        IMTextMessage body = new IMTextMessage();
        body.text = text;
        m.body = body;
        m.sender = new IMUserInfo();
        m.sender.name = from;
        return m;
    }

    @Test
    public void conversationBothWaysOldestFirst() {
        IMApp.app = RuntimeEnvironment.getApplication();
        IMDao dao = new IMDao(IMApp.app);
        // A SQL string built by pasting values in would break on the apostrophe, so reading this
        // conversation back depends on bound parameters.
        String me = "o'neil@imserver";
        String fixer = "fixer@imserver";

        IMMessage ask = text(me, fixer, "发动机异响");
        int id = dao.insert(ask);
        // insert returns the new row id and also writes it into the message itself.
        assertTrue(id > 0);
        assertEquals(id, ask.id);
        dao.insert(text(me, "other@imserver", "别的对话"));
        IMMessage reply = text(fixer, me, "先检查皮带");
        dao.insert(reply);

        List<IMMessage> chat = dao.queryMsg(me, fixer, 0);
        assertEquals(2, chat.size());
        assertEquals("发动机异响", ((IMTextMessage) chat.get(0).body).text);
        assertEquals("先检查皮带", ((IMTextMessage) chat.get(1).body).text);
        assertEquals(fixer, chat.get(1).sender.name);
        // The two jids are given in the other order here and both directions are still counted.
        assertEquals(2, dao.getMsgCount(fixer, me));

        // offset skips the oldest ones
        List<IMMessage> later = dao.queryMsg(me, fixer, 1);
        assertEquals(1, later.size());
        assertEquals(reply.id, later.get(0).id);

        dao.deleteMsgById(ask.id);
        assertEquals(1, dao.getMsgCount(me, fixer));
    }
}
