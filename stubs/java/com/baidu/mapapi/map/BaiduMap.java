// Stand-in for Baidu map's com.baidu.mapapi.map.BaiduMap (map SDK with native renderer and Baidu's tile servers; not on Maven
// Central). The map is not rebuilt: it draws no tiles, overlays or location, so what is set for them shows nowhere; an info
// window's view shows in the middle of the blank map panel.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BaiduMap {
    private final FrameLayout panel;
    private InfoWindow infoWindow;

    BaiduMap(FrameLayout panel) {
        this.panel = panel;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public Overlay addOverlay(OverlayOptions options) {
        return options.createOverlay();
    }

    /** Removes the info window (the blank map holds nothing else). */
    public void clear() {
        if (infoWindow != null) panel.removeView(infoWindow.view);
        infoWindow = null;
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    /** No marker is drawn, so none is tapped. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void showInfoWindow(InfoWindow window) {
        clear();
        infoWindow = window;
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        panel.addView(window.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
