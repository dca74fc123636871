// Stand-in for Baidu map's com.baidu.mapapi.map.BaiduMap (map SDK with native renderer and Baidu's tile servers; not on Maven
// Central). The map is not rebuilt: it keeps its overlays, location and visible area, draws no tiles, and shows
// an info window's view in the middle of the blank map panel.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final List<Overlay> overlays = new ArrayList<>();
    private final FrameLayout panel;
    private InfoWindow infoWindow;
    private MyLocationData locationData;
    private MapStatusUpdate mapStatus;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;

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
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : new ArrayList<>(overlays)) {
            overlay.remove();
        }
        hideInfoWindow();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        panel.addView(window.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void hideInfoWindow() {
        if (infoWindow != null) panel.removeView(infoWindow.view);
        infoWindow = null;
    }
}
