/*
 * Two Robolectric tests of the chat service's XMPP side. The first builds an IMMessage, turns it
 * into a Smack Message as a peer would send it, and feeds it back through the receive callback. It
 * then expects exactly one MessageReceivedEvent and one stored row in the conversation. The second
 * points the breaker.xmpp property at a local socket, calls connect, and expects the socket to be
 * reached and the callback to report failure once the socket hangs up. Each test creates IMService
 * before it touches AyoIM's default instance.
 */
package ayo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ayo.im.msg.IMMessage;
import ayo.im.msg.IMUserInfo;
import ayo.im.msg.content.IMTextMessage;

import com.fentalin.imui.IMApp;
import com.fentalin.imui.IMService;
import com.fentalin.imui.db.IMDao;
import com.fentalin.imui.event.MessageReceivedEvent;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The XMPP side of the chat as IMService joins it: a message the peer's AyoIM sends is parsed,
 * stored in the conversation and announced; the server is the one the breaker.xmpp setting names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AyoIMTest {

    /**
     * Collects the message of every MessageReceivedEvent posted while it is registered.
     */
    public static class Catcher {
        final List<IMMessage> received = new ArrayList<>();

        @Subscribe
        public void on(MessageReceivedEvent e) {
            received.add(e.content);
        }
    }

    @After
    public void tearDown() {
        // Removes the address so a later test does not inherit the closed local socket.
        System.clearProperty("breaker.xmpp");
    }

    @Test
    public void messageFromPeerIsStoredThenAnnounced() {
        Robolectric.buildService(IMService.class).create();

        IMMessage sent = new IMMessage();
        sent.type = IMApp.MSG_TEXT;
        sent.from = "fixer@imserver";
        sent.to = "alice@imserver";
        IMTextMessage text = new IMTextMessage();
        text.text = "刹车片该换了";
        sent.body = text;
        sent.sender = new IMUserInfo();
        sent.sender.name = "王师傅";
        Message xmpp = AyoIM.toMessage(sent);
        // A resource is added after the slash. The test still expects the conversation to be found
        // under the bare jids further down.
        xmpp.setFrom("fixer@imserver/Spark");

        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        // The catcher is registered only around this call, so a count of one shows the receive
        // path posts exactly one event before returning.
        AyoIM.getDefault().getIMCallback().onReceived(IMMessage.from(xmpp));
        EventBus.getDefault().unregister(catcher);

        assertEquals(1, catcher.received.size());
        IMMessage got = catcher.received.get(0);
        assertEquals("刹车片该换了", ((IMTextMessage) got.body).text);
        assertEquals(sent.messageId, got.messageId);
        // The id has to survive both ways: the sender's id becomes the stanza id and comes back
        // unchanged.
        assertEquals(xmpp.getStanzaId(), got.messageId);

        List<IMMessage> chat = new IMDao(IMApp.app).queryMsg("alice@imserver", "fixer@imserver", 0);
        assertEquals(1, chat.size());
        assertEquals(got.id, chat.get(0).id);
        assertEquals("刹车片该换了", ((IMTextMessage) chat.get(0).body).text);
        assertEquals("王师傅", chat.get(0).sender.name);
    }

    @Test
    public void connectGoesToTheServerTheSettingNames() throws Exception {
        // Port 0 lets the system choose a free port, read back below with getLocalPort.
        final ServerSocket server = new ServerSocket(0);
        final boolean[] accepted = new boolean[1];
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Accepts one connection, records it and hangs up at once without speaking
                    // XMPP.
                    Socket s = server.accept();
                    accepted[0] = true;
                    s.close();
                } catch (Exception ignored) {
                }
            }
        });
        t.start();
        // Points the client at the local socket before the service is created and connect is
        // called.
        System.setProperty("breaker.xmpp", "127.0.0.1:" + server.getLocalPort());
        Robolectric.buildService(IMService.class).create();

        // A Boolean array, so null means the callback has not answered yet.
        final Boolean[] ok = new Boolean[1];
        AyoIM.getDefault().connect(new ActionCallback() {
            @Override
            public void onFinish(boolean isSuccess, String message, Throwable exception, Object data) {
                ok[0] = isSuccess;
            }
        });
        // Waits up to 1000 rounds of 20 ms, about 20 seconds, idling the main looper each round so
        // a callback posted there can run.
        for (int i = 0; i < 1000 && ok[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Joins the accept thread before its flag is read.
        t.join(5000);
        server.close();

        assertTrue(accepted[0]);
        // the server hung up without an XMPP stream
        assertFalse(ok[0]);
    }
}
