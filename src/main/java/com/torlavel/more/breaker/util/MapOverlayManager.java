/*
 * Draws a subclass-supplied set of overlay options onto a BaiduMap and records the overlays it
 * creates, so they can be removed or framed later. showOverlays first runs clearOverlays, then
 * copies getOverlayOptions into the internal list and adds each option to the map.
 * zoomToFitMarkers then reads the recorded overlays. Each public operation returns at once when
 * the map is null. Subclasses must supply the marker and polyline click handlers from the
 * implemented interfaces.
 */
package com.torlavel.more.breaker.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class MapOverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
	
	BaiduMap baiduMap = null;
	private List<OverlayOptions> overlayOptions = null;
	List<Overlay> overlays = null;
	
	public MapOverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
		if (overlayOptions == null) {
			overlayOptions = new ArrayList<OverlayOptions>();
		}
		
		if (overlays == null) {
			overlays = new ArrayList<Overlay>();
		}
	}

    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 绘制overlayOptions覆盖物
     */
    public final void showOverlays() {
        if (baiduMap == null) {
            return;
        }

        // Clearing first removes the overlays drawn by an earlier call, so repeated calls replace
        // the drawing instead of stacking it.
        clearOverlays();
        if (getOverlayOptions() != null) {
            overlayOptions.addAll(getOverlayOptions());
        }
        for (OverlayOptions option : overlayOptions) {
            Overlay overlay = baiduMap.addOverlay(option);
            overlays.add(overlay);
        }
    }

    /**
     * 删除覆盖物
     */
    public final void clearOverlays() {
        if (baiduMap == null){
            return;
        }
        
        // Each overlay is removed from the map before the references are dropped; clearing only
        // the lists would leave them drawn.
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        
        overlayOptions.clear();
        overlays.clear();
    }
    
    /**
    * 已有marker点显示到地图上
    */
    public void zoomToFitMarkers() {
        if (baiduMap == null){
            return;
        }

        // With no recorded overlays the map status is left unchanged. Only Marker overlays add
        // points to the bounds; polylines and other shapes are skipped.
        if (overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : overlays) {
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
	
}
