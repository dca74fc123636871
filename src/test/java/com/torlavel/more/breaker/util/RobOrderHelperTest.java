/*
 * Drives RobOrderHelper's choice without a network. answer() builds the private GoingOrderCallback
 * by reflection and feeds it a parsed ongoing-order response. Each test then checks the outcome on
 * the host screen, the dialog shadow or the EventBus. The test registers on the bus before the
 * host starts. tearDown unregisters and dismisses the helper's dialog, because RobOrderHelper is a
 * single shared instance and a dialog left showing would carry into the next test.
 */
package com.torlavel.more.breaker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pritetra.lib_base.LbTestApplication;
import com.google.gson.Gson;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.GoingOrederBean;
import com.torlavel.more.breaker.event.OrderAcceptedEvent;
import com.torlavel.more.breaker.ui.dialog.WaitingAcceptDialog;
import com.torlavel.more.breaker.ui.order.PreOrderCreateActivity;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ask button asks the server for the user's ongoing order (OngoingOrderModel) and RobOrderHelper
 * chooses by its answer: none opens the question screen, a pending one ("1"/"2") shows the waiting
 * dialog, an accepted one ("3") announces the fixer so the chat opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LbTestApplication.class)
public class RobOrderHelperTest {

    /** A plain screen of the app's base class, as MainActivity is. */
    public static class Host extends BaseActivity {
        /**
         * Sets the app theme before the base class's window setup; the empty hooks leave a blank
         * screen that serves only to start activities and show dialogs from.
         */
        @Override
        public void windowFeature() {
            setTheme(R.style.AppTheme);
            super.windowFeature();
        }
        public void initView() { }
        public void init() { }
        public void initEvent() { }
    }

    /**
     * Collects every OrderAcceptedEvent posted while the test is registered; tests read its size
     * and chat account.
     */
    private final List<OrderAcceptedEvent> accepted = new ArrayList<>();
    private Host host;

    @Subscribe
    public void onAccepted(OrderAcceptedEvent event) {
        accepted.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        RobOrderHelper.getInstance().dismissRobDialog();
    }

    /** The view RobOrderHelper hands to the ongoing-order request, fed the server's answer. */
    private void answer(int orderType, String json) throws Exception {
        // The callback is a non-public nested class, so it is loaded by its binary name; renaming
        // it or changing its constructor parameters breaks this lookup.
        Class<?> type = Class.forName(RobOrderHelper.class.getName() + "$GoingOrderCallback");
        Constructor<?> ctor = type.getDeclaredConstructor(RobOrderHelper.class, BaseActivity.class, int.class, boolean.class, String.class);
        ctor.setAccessible(true);
        // Arguments follow the constructor's parameter list: the helper, the host screen, the
        // order type, a false flag and a caller string.
        UniversalViewImpl view = (UniversalViewImpl) ctor.newInstance(RobOrderHelper.getInstance(), host, orderType, false, "首页");
        // Wraps the given data array in a code-200 envelope and parses it with Gson, so the
        // callback receives the same list type a real response would give.
        List<GoingOrederBean.DataBean> data = new Gson().fromJson("{\"code\":200,\"data\":" + json + "}", GoingOrederBean.class).getData();
        // The helper decides here; the tests check its effects right after this returns, without
        // idling the looper.
        view.showData(1, data);
    }

    @Test
    public void noOngoingOrderOpensTheQuestionScreen() throws Exception {
        // An empty list means no ongoing order: the question screen starts and nothing is
        // announced.
        answer(1, "[]");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PreOrderCreateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(accepted.isEmpty());
    }

    @Test
    public void pendingOrderShowsTheWaitingDialogInsteadOfAnotherQuestion() throws Exception {
        // A pending status shows the waiting dialog in place of starting a new question screen.
        answer(1, "[{\"number\":\"N5\",\"status\":\"2\",\"time\":\"30\"}]");
        assertTrue(ShadowDialog.getLatestDialog() instanceof WaitingAcceptDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void acceptedOrderAnnouncesTheFixerForTheChat() throws Exception {
        // An accepted order with skill_info: its im_id becomes the event's chat account, and no
        // screen is started.
        answer(1, "[{\"number\":\"N6\",\"status\":\"3\",\"skill_info\":{\"im_id\":\"fixer8\",\"name\":\"李师傅\",\"icon\":\"\"}}]");
        assertEquals(1, accepted.size());
        assertEquals("fixer8", accepted.get(0).getChatAccount());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
