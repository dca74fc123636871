/*
 * Exercises the owner's side of the order chat over a local NIM implementation. LocalIM.receive
 * delivers a technician's tip as if it came from the network, and the app's EventBus events are
 * collected in arrival order by this test's subscribers. setUp logs the owner in through
 * IMLoginUtil, which must finish synchronously, and registers for events; tearDown unregisters and
 * resets the shared send hook and the server property. showOnTop fakes the activity on top, which
 * the app reads when it handles a tip. The last test opens the chat screen from the intent
 * IMChatUtil fires, sends text, and reads the stored messages back from MsgService.
 */
package com.torlavel.more.breaker.netease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.netease.nim.uikit.vdo.AllowSendMessageCallback;
import com.netease.nim.uikit.vdo.RemoteExtensionUtil;
import com.netease.nimlib.core.LocalIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torlavel.more.breaker.MyApplication;
import com.torlavel.more.breaker.event.MainMessageEvent;
import com.torlavel.more.breaker.event.ServiceStartEvent;
import com.torlavel.more.breaker.event.SessionEndEvent;
import com.torlavel.more.breaker.netease.myutils.IMChatUtil;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.ui.MyP2PMessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The owner's side of the order chat over the NIM stand-in: the technician's tips reach
 * MyApplication's observer, and the chat screen that IMChatUtil opens sends with the order number.
 */
@RunWith(RobolectricTestRunner.class)
public class NimChatFlowTest {
    /**
     * The owner's account is both the logged-in user and the address of every tip, while
     * TECHNICIAN is the sender that the events must report.
     */
    private static final String OWNER = "owner_im_1";
    private static final String TECHNICIAN = "tech_im_7";
    private static final String SERVER_PROPERTY = "breaker.server";

    private final List<Object> posted = new ArrayList<>();
    private Application app;
    /**
     * Remembers whether setUp set the property, so tearDown clears only a value this test added
     * and leaves one set from outside alone.
     */
    private boolean serverSet;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // The chat screen asks the backend for the order; keep that request on this machine.
        if (System.getProperty(SERVER_PROPERTY) == null) {
            // A loopback address, so the chat screen's order request fails on this machine.
            System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:9");
            serverSet = true;
        }
        EventBus.getDefault().register(this);
        // A one-element array lets the anonymous callback set a flag; the assert right after the
        // call requires the login to have completed before login() returned.
        final boolean[] loggedIn = new boolean[1];
        IMLoginUtil.getInstance().login(null, OWNER, "im-token", new IMLoginUtil.LoginCallback() {
            @Override
            public void onSuccess2() {
                loggedIn[0] = true;
            }

            @Override
            public void onFailed2(String reason) {
            }

            @Override
            public void onException2(String exception) {
            }
        });
        assertTrue(loggedIn[0]);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The allow-send hook is a shared singleton, so clearing it keeps one test's override from
        // reaching the next.
        AllowSendMessageCallback.getInstance().setAllowSendMessage(null);
        if (serverSet) {
            System.clearProperty(SERVER_PROPERTY);
        }
    }

    /**
     * Each handler appends in arrival order, so tests can check both which events came and their
     * order.
     */
    @Subscribe
    public void onEvent(ServiceStartEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onEvent(MainMessageEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onEvent(SessionEndEvent event) {
        posted.add(event);
    }

    @Test
    public void acceptTipOnHomeScreenStartsServiceAndOffersTheOrdersChat() {
        // With MainActivity on top, an accept tip must post the service start and then the chat
        // offer.
        showOnTop("com.torlavel.more.breaker.ui.MainActivity");

        technicianSendsTip("技师张师傅为您服务", "ORDER-1");

        // Exactly two events in this order: ServiceStartEvent, then MainMessageEvent with the
        // technician as target and the order number as session id.
        assertEquals(2, posted.size());
        assertTrue(posted.get(0) instanceof ServiceStartEvent);
        MainMessageEvent accepted = (MainMessageEvent) posted.get(1);
        assertEquals(TECHNICIAN, accepted.getTargetId());
        assertEquals("ORDER-1", accepted.getSessionId());
    }

    @Test
    public void endTipPostsSessionEnd() {
        showOnTop("com.torlavel.more.breaker.ui.MainActivity");

        technicianSendsTip("30分钟已到，服务结束", "ORDER-1");

        // An end tip posts only SessionEndEvent, carrying the tip's text unchanged.
        assertEquals(1, posted.size());
        assertEquals("30分钟已到，服务结束", ((SessionEndEvent) posted.get(0)).getMessage());
    }

    @Test
    public void endTipWithNoScreenOnTopStillPostsSessionEnd() {
        // The task list is left as Robolectric starts it, with no screen reported on top, and the
        // end tip must still post SessionEndEvent.
        technicianSendsTip("30分钟已到，服务结束", "ORDER-1");

        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof SessionEndEvent);
    }

    @Test
    public void textTypedInTheOrdersChatIsSentWithTheOrderNumber() {
        // startChat only fires an activity intent, which Robolectric records; the screen is then
        // built from that same intent so its extras are kept.
        IMChatUtil.getInstance().startChat(app, TECHNICIAN, "ORDER-2", "test");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyP2PMessageActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MyP2PMessageActivity> controller = Robolectric.buildActivity(MyP2PMessageActivity.class, intent).setup();
        // Whether the order still takes messages comes from the backend's ongoing-order answer,
        // which is not part of this test.
        AllowSendMessageCallback.getInstance().setAllowSendMessage(new AllowSendMessageCallback.AllowSendMessage() {
            @Override
            public boolean allowSendMessage() {
                return true;
            }
        });

        View root = controller.get().getWindow().getDecorView();
        find(root, EditText.class, null).setText("刹车有异响");
        // The send button is matched by its 发送 label.
        find(root, Button.class, "发送").performClick();

        // storedMessagesWith returns whatever its callback added before the query call returned,
        // so this relies on the query answering synchronously.
        List<IMMessage> sent = storedMessagesWith(TECHNICIAN);
        assertEquals(1, sent.size());
        assertEquals("刹车有异响", sent.get(0).getContent());
        // Sending must tag the message with the order number and an ISQUESTION value of "0" in its
        // remote extension.
        assertEquals("ORDER-2", sent.get(0).getRemoteExtension().get(RemoteExtensionUtil.KEY_ORDER));
        assertEquals("0", sent.get(0).getRemoteExtension().get(RemoteExtensionUtil.ISQUESTION));
        // Ends the activity's lifecycle in order before the next test.
        controller.pause().stop().destroy();
    }

    /** Robolectric keeps no task list; the app reads the screen on top from it. */
    private void showOnTop(String activityClass) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, activityClass);
        // Replaces the task list with one task whose top activity is the given class.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The technician's side: a tip for the owner's account, tagged with the order. */
    private static void technicianSendsTip(String content, String orderNumber) {
        IMMessage tip = MessageBuilder.createTipMessage(OWNER, SessionTypeEnum.P2P);
        tip.setContent(content);
        // The order number travels in the tip's remote extension, which the app reads when it
        // builds its events.
        RemoteExtensionUtil.setRemoteExtension(tip, orderNumber);
        // Delivered as coming from TECHNICIAN, so the events name the technician as the other
        // party.
        LocalIM.get().receive(TECHNICIAN, tip);
    }

    private static List<IMMessage> storedMessagesWith(String account) {
        final List<IMMessage> result = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageList(account, SessionTypeEnum.P2P, 0, 100)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        result.addAll(messages);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        return result;
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // The text is cast only when text is non-null, so a search for a type that is not a
        // TextView must pass null.
        if (type.isInstance(view) && (text == null || text.equals(((android.widget.TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
