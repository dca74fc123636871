/*
 * A BaseApplication for tests: its abstract hooks return null or 0, and initOther and destroyOther
 * append to calls, so a test can read which hooks ran and in what order.
 */
package com.vdolrm.lrmutils;

import java.util.ArrayList;
import java.util.List;

/** Test helper: a BaseApplication that records which hooks ran. */
public class LrmTestApplication extends BaseApplication {
    public final List<String> calls = new ArrayList<>();

    @Override
    public Class<?> getFirstActivity() {
        return null;
    }

    @Override
    public int iconForQuickProgram() {
        return 0;
    }

    @Override
    public void initOther() {
        // The suffix records whether getInstance() already returns this object by the time
        // initOther runs.
        calls.add("initOther:" + (getInstance() == this));
    }

    @Override
    public void destroyOther() {
        calls.add("destroyOther");
    }

    @Override
    public String getCrashPath() {
        return null;
    }
}
