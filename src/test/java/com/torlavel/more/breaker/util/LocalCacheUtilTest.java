/*
 * Checks LocalCacheUtil's offline record of likes and favourites. Each action is recorded
 * asynchronously and reports through a DoneCallback. loadLikeCollectIds delivers a map of JSON
 * strings keyed by action kind. The helpers turn both callbacks into blocking waits by polling the
 * done flag while idling the main looper. Because of this, every record finishes before the next
 * one starts and before the ids are read, which keeps the replace-by-order behaviour
 * deterministic.
 */
package com.torlavel.more.breaker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pritetra.lib_base.LbTestApplication;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.BaseVideoBean;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A logged-out user's likes and favourites are kept in the local database; after login MainActivity
 * (SyncLikeCollectEvent) uploads the ids loadLikeCollectIds gives: key 1 likes, key 2 favourites,
 * one entry per content type (4 video, 1 article, 5 topic, 2 question).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LbTestApplication.class)
public class LocalCacheUtilTest {

    /**
     * Written by the callbacks and read on the test thread once await returns.
     */
    private Map<Integer, String> ids;
    private boolean done;

    /**
     * Up to 500 rounds of 10 ms; sleeping before idling gives the background work time to post its
     * callback before the looper is drained.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 500 && !done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no callback", done);
        // Reset so the next await waits for a fresh callback instead of passing on this one.
        done = false;
    }

    private final LocalCacheUtil.DoneCallback onDone = new LocalCacheUtil.DoneCallback() {
        public void onDone() { done = true; }
    };

    private Map<Integer, String> loadIds() throws InterruptedException {
        LocalCacheUtil.getInstance().loadLikeCollectIds(new LocalCacheUtil.MapLoadCallback() {
            public void onResult(Map<Integer, String> map) {
                ids = map;
                done = true;
            }
        });
        await();
        return ids;
    }

    /** The ids listed under type in the uploaded JSON. */
    private static String idsOfType(String json, int type) throws Exception {
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            if (entry.getInt("type") == type) {
                // Returns the first matching entry's id array as JSON text, e.g. ["q1"], so tests
                // compare strings; a type missing from the array fails instead of returning null.
                return entry.getJSONArray("id").toString();
            }
        }
        throw new AssertionError("no type " + type + " in " + json);
    }

    /**
     * Questions are recorded under their number, while the id is what ends up in the uploaded
     * list.
     */
    private static BaseQuestionBean question(String id, String number) {
        BaseQuestionBean q = new BaseQuestionBean();
        q.setId(id);
        q.setNumber(number);
        return q;
    }

    /**
     * Each content type keeps its own rows; a later action on the same order replaces its row, so a
     * like taken back is not uploaded while the favourite stays.
     */
    @Test
    public void likesAndFavouritesAreUploadedByTypeAfterLogin() throws Exception {
        LocalCacheUtil cache = LocalCacheUtil.getInstance();
        cache.recordQuestionAction("N1", question("q1", "N1"), LocalCacheUtil.ACTION.PRAISE, onDone);
        await();
        BaseVideoBean video = new BaseVideoBean();
        video.setId("v9");
        cache.recordVideoAction("v9", video, LocalCacheUtil.ACTION.COLLECT, onDone);
        await();
        BaseQuestionBean q = question("q2", "N2");
        // Order N2 is praised, collected, then depraised; the DEPRAISE replaces the praise row, so
        // q2 ends up in favourites only and is absent from likes.
        cache.recordQuestionAction("N2", q, LocalCacheUtil.ACTION.PRAISE, onDone);
        await();
        cache.recordQuestionAction("N2", q, LocalCacheUtil.ACTION.COLLECT, onDone);
        await();
        cache.recordQuestionAction("N2", q, LocalCacheUtil.ACTION.DEPRAISE, onDone);
        await();

        Map<Integer, String> map = loadIds();
        // Likes by type: questions hold only q1, and videos appear with an empty array because v9
        // was only collected.
        assertEquals("[\"q1\"]", idsOfType(map.get(1), 2));
        assertEquals("[]", idsOfType(map.get(1), 4));
        assertEquals("[\"v9\"]", idsOfType(map.get(2), 4));
        assertEquals("[\"q2\"]", idsOfType(map.get(2), 2));
        // Recording the collect also flags the caller's video bean as collected, not just the
        // stored row.
        assertTrue(video.isVdoCollection());
    }
}
