// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.v2.AllenVersionChecker (not on Maven Central): the entry point.
package com.allenliu.versionchecklib.v2;

import android.app.DownloadManager;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.ui.UIActivity;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }

    /** Drops the pending mission and stops its download. */
    public void cancelAllMission(Context context) {
        UIActivity.mission = null;
        if (UIActivity.downloadId != -1) {
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).remove(UIActivity.downloadId);
            UIActivity.downloadId = -1;
        }
    }
}
