/*
 * Checks a first start from end to end. launch is given the agreement and guide labels with
 * MainActivity as target, then the screens passed on the way and the one on top are checked.
 * containsAll leaves the order of the reached screens open, so only that each was seen is
 * required.
 */
package com.torlavel.more.breaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A first start goes from the launcher through the guide and the agreement to MainActivity. Native
 * graphics, as the runner uses, also give it a sandbox of its own: the app keeps state in statics
 * (the logged-in user, the first launch) that other tests leave behind.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {
    private final AppRunner host = new AppRunner();

    @Before
    public void startServer() throws Exception {
        host.startServer();
    }

    @After
    public void stopServer() throws Exception {
        host.stopServer();
    }

    @Test
    public void firstStartReachesMainActivity() throws Exception {
        host.launch(new ArrayList<>(Arrays.asList("同意", "立即体验")), "com.torlavel.more.breaker.ui.MainActivity");
        // The list of screens actually reached is the failure message.
        assertTrue(host.reached.toString(), host.reached.containsAll(Arrays.asList(
                "WelcomeActivity", "FeatureActivity", "AgreementDialog", "ShowActivity")));
        assertEquals("MainActivity", host.top().getClass().getSimpleName());
    }
}
