/*
 * Keeps one XMPP connection and drives its lifecycle. init only stores a configuration. connect,
 * regist and login build and connect the connection lazily through connected(). Because every
 * action is queued on the Async2 thread in call order, a login posted after init already sees the
 * new configuration. sendMessage never connects by itself. It only sends on a connection that is
 * already authenticated. Incoming messages that have a body become IMMessage objects and reach the
 * IMCallback. Every outcome goes through finish.
 */
package ayo.im;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import ayo.im.listener2.CheckConnectionListener;
import ayo.im.msg.IMMessage;
import ayo.im.msg.JsonUtils;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

/**
 * IMInterface on Smack: one XMPP connection over TCP for the whole app.
 * <p>
 * 连接、注册、登录、发送、退出都在Async2的线程上按顺序执行，ActionCallback和onReceived/onSend都回到主线程。
 * 消息体是IMMessage的json（见toMessage和IMMessage.from）。
 * <p>
 * The server is the host and port given to init; the system property breaker.xmpp (host:port, e.g.
 * 127.0.0.1:5222) points it at another one.
 */
public class AyoIM implements IMInterface {

    /**
     * Eager singleton holding all IM state. connect, regist and login fail with
     * IllegalStateException until init has been called.
     */
    private static final AyoIM instance = new AyoIM();

    public static AyoIM getDefault() {
        return instance;
    }

    private IMCallback imCallback;
    private XMPPTCPConnectionConfiguration config;
    private XMPPTCPConnection connection;
    private String resource;

    private AyoIM() {
    }

    public IMCallback getIMCallback() {
        return imCallback;
    }

    @Override
    public void init(Application app, String host, int port, String domain, String roominDomain, IMCallback callback) {
        String server = System.getProperty("breaker.xmpp");
        if (server != null && server.length() > 0) {
            int colon = server.lastIndexOf(':');
            host = colon < 0 ? server : server.substring(0, colon);
            if (colon >= 0) {
                port = Integer.parseInt(server.substring(colon + 1));
            }
        }
        this.imCallback = callback;
        // roominDomain is the XMPP resource, both in the configuration and in the login call.
        this.resource = roominDomain;
        this.config = XMPPTCPConnectionConfiguration.builder()
                .setHost(host)
                .setPort(port)
                .setServiceName(domain)
                .setResource(roominDomain)
                .build();
        // 换了配置，旧连接作废，下次connect/login时按新配置重建
        final XMPPTCPConnection old = connection;
        // The field is cleared at once on the caller thread. Queued actions read the field only
        // when they run, so they see null and build a fresh connection from the new config. The
        // old connection is disconnected on the IM thread, after everything queued before it.
        connection = null;
        if (old != null) {
            Async2.post(new Runnable() {
                @Override
                public void run() {
                    old.disconnect();
                }
            }, 0);
        }
    }

    @Override
    public void regist(final String u, final String p, final ActionCallback callback) {
        Async2.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // nextResultOrThrow blocks until the server answers the IQ. It throws on an
                    // error reply or a timeout, and that becomes a failure carrying the
                    // exception's message, which may be null.
                    connected().createPacketCollectorAndSend(new Registration(u, p)).nextResultOrThrow();
                    finish(callback, true, "", null);
                } catch (Exception e) {
                    finish(callback, false, e.getMessage(), e);
                }
            }
        }, 0);
    }

    @Override
    public void login(final String u, final String p, final ActionCallback callback) {
        Async2.post(new Runnable() {
            @Override
            public void run() {
                try {
                    XMPPTCPConnection c = connected();
                    // Skips the login when the connection is already authenticated. A repeated
                    // call therefore reports success even if u and p differ from the account that
                    // is logged in.
                    if (!c.isAuthenticated()) {
                        c.login(u, p, resource);
                    }
                    finish(callback, true, "", null);
                } catch (Exception e) {
                    finish(callback, false, e.getMessage(), e);
                }
            }
        }, 0);
    }

    @Override
    public void connect(final ActionCallback callback) {
        Async2.post(new Runnable() {
            @Override
            public void run() {
                try {
                    connected();
                    finish(callback, true, "", null);
                } catch (Exception e) {
                    finish(callback, false, e.getMessage(), e);
                }
            }
        }, 0);
    }

    @Override
    public void sendMessage(final IMMessage msg, final ActionCallback callback) {
        // Built on the caller thread, so msg.messageId is already set when this method returns,
        // before anything is sent.
        final Message m = toMessage(msg);
        Async2.post(new Runnable() {
            @Override
            public void run() {
                // Reads the field without connecting. A send before login, or after init has
                // replaced the connection, fails at once.
                XMPPTCPConnection c = connection;
                if (c == null || !c.isAuthenticated()) {
                    finish(callback, false, "未登录", null);
                    return;
                }
                try {
                    c.sendStanza(m);
                } catch (Exception e) {
                    finish(callback, false, e.getMessage(), e);
                    return;
                }
                // onSend is queued on the main Looper before the success callback, so onSend
                // listeners always hear of the message first.
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (imCallback != null) {
                            imCallback.onSend(msg);
                        }
                    }
                });
                finish(callback, true, "", null);
            }
        }, 0);
    }

    @Override
    public void logout(String u, final ActionCallback callback) {
        Async2.post(new Runnable() {
            @Override
            public void run() {
                if (connection != null) {
                    // disconnect leaves the object in the field, so a later connect or login
                    // reconnects this same connection and keeps its listeners.
                    connection.disconnect();
                }
                finish(callback, true, "", null);
            }
        }, 0);
    }

    /**
     * IMMessage 转成 xmpp 消息：发给msg.to的chat消息，body是整条IMMessage的json，messageId取xmpp消息的id
     */
    static Message toMessage(IMMessage msg) {
        Message m = new Message(msg.to, Message.Type.chat);
        // Smack assigns the stanza id when the Message is created. Copying it before toJson puts
        // the same id inside the JSON body.
        msg.messageId = m.getStanzaId();
        m.setBody(JsonUtils.toJson(msg));
        return m;
    }

    /**
     * Runs on the Async2 thread: the connection, made on first use and connected if it is not.
     */
    private XMPPTCPConnection connected() throws Exception {
        // Must run only on the Async2 thread, because the field is built and read there without
        // locking. connect() blocks and throws on failure, and every caller turns that into a
        // failed ActionCallback.
        if (config == null) {
            throw new IllegalStateException("AyoIM.init was not called");
        }
        if (connection == null) {
            // Listeners are added once per connection object. Reconnecting the same object
            // therefore adds no duplicate listeners.
            connection = new XMPPTCPConnection(config);
            connection.addConnectionListener(new CheckConnectionListener());
            connection.addAsyncStanzaListener(new StanzaListener() {
                @Override
                public void processPacket(Stanza stanza) {
                    // The cast holds because MessageTypeFilter.NORMAL_OR_CHAT lets only Message
                    // stanzas through. Smack calls this on its own thread, hence the hop to the
                    // main thread.
                    Message m = (Message) stanza;
                    // 没有body的（如输入状态）不是聊天消息
                    if (m.getBody() == null) {
                        return;
                    }
                    final IMMessage msg = IMMessage.from(m);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            if (imCallback != null) {
                                imCallback.onReceived(msg);
                            }
                        }
                    });
                }
            }, MessageTypeFilter.NORMAL_OR_CHAT);
        }
        if (!connection.isConnected()) {
            connection.connect();
        }
        return connection;
    }

    private static void onMain(Runnable r) {
        // Makes a new Handler on every call. Posts still keep their order, because they all go
        // into the main Looper's one queue.
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void finish(final ActionCallback callback, final boolean isSuccess, final String message, final Throwable e) {
        // With a null callback the outcome is dropped. The data argument passed on is always null.
        if (callback == null) {
            return;
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(isSuccess, message, e, null);
            }
        });
    }

    /**
     * 注册新账号（XEP-0077 jabber:iq:register）
     */
    private static class Registration extends IQ {
        private final String username;
        private final String password;

        Registration(String username, String password) {
            // Produces <query xmlns="jabber:iq:register"> inside an IQ of type set.
            super("query", "jabber:iq:register");
            setType(Type.set);
            this.username = username;
            this.password = password;
        }

        @Override
        protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
            // Closes the opening query tag before the child elements are written into it.
            xml.rightAngleBracket();
            xml.element("username", username);
            xml.element("password", password);
            return xml;
        }
    }
}
