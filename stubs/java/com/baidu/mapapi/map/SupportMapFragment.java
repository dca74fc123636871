// Stand-in for Baidu map's com.baidu.mapapi.map.SupportMapFragment (map SDK, not on Maven Central): a support Fragment whose view
// is a blank map panel (no tiles are drawn, see BaiduMap).
package com.baidu.mapapi.map;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private FrameLayout panel;
    private BaiduMap baiduMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getPanel();
    }

    /** Available once the fragment is attached, as the layout's fragment is after setContentView. */
    public BaiduMap getBaiduMap() {
        if (baiduMap == null) baiduMap = new BaiduMap(getPanel());
        return baiduMap;
    }

    private FrameLayout getPanel() {
        if (panel == null) {
            panel = new FrameLayout(getActivity());
            panel.setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xDF));
        }
        return panel;
    }
}
