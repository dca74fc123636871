// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.v2.callback.ForceUpdateListener (not on Maven Central).
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    /** The user turned down a forced update. */
    void onShouldForceUpdate();
}
