/*
 * Activity base that exits the app only when back is pressed twice within TIMESPACE milliseconds.
 * The first press shows the diaplay text as a toast.
 */
package com.pritetra.lib_base.base_ui;

import android.view.KeyEvent;

import com.vdolrm.lrmutils.BaseApplication;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public abstract class BaseDoubleClickExitActivity extends BaseActivity{

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: i_time starts at 0, so a first press is far past 2000 ms; the toast shows,
            // i_time is stamped and the event is consumed. A second press 1500 ms later takes the
            // else branch and calls exit.
            if (System.currentTimeMillis() - i_time > TIMESPACE) {
                UIUtils.showToastSafe(diaplay);
                i_time = System.currentTimeMillis();
                return true;
            } else {
                BaseApplication.getInstance().exit(this);
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Timestamp of the last back press that showed the toast; it is reset only in that branch.
     */
    private long i_time = 0;// 点击退出键的时间
    /** 点击返回的时候时间间隔【超过这个时间，就不算点击2次】 */
    private int TIMESPACE = 2000;// 表示2秒内按下两次退出
    /**退出文字信息*/
    private String diaplay = "再按一次退出程序";

    public int getTIMESPACE() {
        return TIMESPACE;
    }

    public void setTIMESPACE(int TIMESPACE) {
        this.TIMESPACE = TIMESPACE;
    }

    public String getDiaplay() {
        return diaplay;
    }

    public void setDiaplay(String diaplay) {
        this.diaplay = diaplay;
    }

}
