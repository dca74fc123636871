// Stand-in for NewbieGuide's com.app.hubert.guide.listener.OnLayoutInflatedListener (not on Maven Central).
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    /** view: the page's inflated layout. */
    void onLayoutInflated(View view, Controller controller);
}
