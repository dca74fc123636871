/*
 * Runs the app's CountDownTimer in real time and checks the listener order. With a total of 2 and
 * a step of 1, the listener must see start, ticks 2 and 1, then a single finish. The test polls
 * every 100 ms for up to 8 s, idling the main looper each time so posted callbacks are delivered.
 * The list's text then shows the whole sequence at once.
 */
package com.torlavel.more.breaker.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SMS-code and order countdowns: ticks reach the main thread, then one finish. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountDownTimerTest {

    @Test
    public void countsDownOnTheMainThreadThenFinishes() throws Exception {
        final List<String> seen = new ArrayList<>();
        // With 2 and 1 the expected leftovers are 2 then 1; no tick reports 0 before finish.
        CountDownTimer timer = new CountDownTimer(2, 1, new CountDownTimer.OnCountDownListener() {
            @Override public void onCountDownStart() { seen.add("start"); }
            @Override public void onCountDownTick(long leftover) { seen.add("tick " + leftover); }
            @Override public void onCountDownFinish() { seen.add("finish"); }
        });
        timer.start();
        // A wall-clock deadline, since the timer runs in real time; the loop stops as soon as
        // finish is seen.
        long end = System.currentTimeMillis() + 8000;
        while (!seen.contains("finish") && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[start, tick 2, tick 1, finish]", seen.toString());
    }
}
