/*
 * Satisfies BaseApplication's abstract hooks with null, zero or empty answers: no first activity,
 * no icon value, nothing extra on start or teardown, and no crash path.
 */
package com.pritetra.lib_base;

import com.vdolrm.lrmutils.BaseApplication;

/** Test helper: the smallest BaseApplication, so UIUtils.getContext() works without MyApplication's start. */
public class LbTestApplication extends BaseApplication {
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
    }

    @Override
    public void destroyOther() {
    }

    @Override
    public String getCrashPath() {
        return null;
    }
}
