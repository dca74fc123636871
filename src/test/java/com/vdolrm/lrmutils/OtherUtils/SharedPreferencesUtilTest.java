/*
 * Saves values with SharedPreferencesUtil.setParam under a file name and key, then reads them back
 * with getParam. The type of getParam's default argument decides which type is read. The default
 * is also what comes back when nothing is stored.
 */
package com.vdolrm.lrmutils.OtherUtils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Settings and caches are read back with the type of the default value they were saved with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedPreferencesUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachTypeComesBackAsSavedInItsFile() {
        // The L and f suffixes below make the values Long and Float rather than Integer and
        // Double, so each primitive type is tried once.
        SharedPreferencesUtil.setParam(context, "isFirstStartApp", "isfirst", false);
        SharedPreferencesUtil.setParam(context, "vdo_debug", "domain_int", 2);
        SharedPreferencesUtil.setParam(context, "time", "sign_time", "2024-05-01");
        SharedPreferencesUtil.setParam(context, "time", "stamp", 1700000000000L);
        SharedPreferencesUtil.setParam(context, "time", "ratio", 0.5f);

        assertEquals(false, SharedPreferencesUtil.getParam(context, "isFirstStartApp", "isfirst", true));
        // Both sides are boxed Integers here; the default 3 is what makes getParam read an int.
        assertEquals(2, SharedPreferencesUtil.getParam(context, "vdo_debug", "domain_int", 3));
        assertEquals("2024-05-01", SharedPreferencesUtil.getParam(context, "time", "sign_time", ""));
        assertEquals(1700000000000L, SharedPreferencesUtil.getParam(context, "time", "stamp", 0L));
        assertEquals(0.5f, SharedPreferencesUtil.getParam(context, "time", "ratio", 0f));
        // Same key in another file is a different value.
        assertEquals("", SharedPreferencesUtil.getParam(context, "other", "sign_time", ""));
    }

    @Test
    public void missingOrNulledKeyGivesTheDefault() {
        // Nothing was ever saved under this file and key, so the default true comes back.
        assertEquals(true, SharedPreferencesUtil.getParam(context, "isAlertAgreement", "isAgreement", true));
        SharedPreferencesUtil.setParam(context, "order", "image", "a.jpg");
        // Saving null over an existing value must make the key read as the default, not as the old
        // "a.jpg".
        SharedPreferencesUtil.setParam(context, "order", "image", null);
        assertEquals("", SharedPreferencesUtil.getParam(context, "order", "image", ""));
    }
}
