/*
 * Turns a Baidu map POI search result into at most ten marker options and maps clicks on those
 * markers back to the POI's index in the result. setPoiResult must be called before
 * getOverlayOptions can build anything. Each marker carries a Bundle whose "index" entry holds its
 * position in getAllPoi(). onMarkerClick reads that entry and passes it to onPoiItemClick, which
 * subclasses override.
 */
package com.torlavel.more.breaker.util;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlayBuilder extends MapOverlayManager {

  /**
   * Null until setPoiResult is called; while it or its POI list is null, getOverlayOptions returns
   * null instead of an empty list.
   */
  private PoiResult poiResult = null;

  /**
   * Also bounds the icon asset names, which run from Icon_mark1.png to Icon_mark10.png.
   */
  private static final int MAX_MARKERS = 10;

  public PoiOverlayBuilder(BaiduMap baiduMap) {
    super(baiduMap);
  }

  /**
   * 设置POI数据
   *
   * @param poiResult 设置POI数据
   */
  public void setPoiResult(PoiResult poiResult) {
    this.poiResult = poiResult;
  }

  @Override
  public final List<OverlayOptions> getOverlayOptions() {
    if (poiResult == null || poiResult.getAllPoi() == null) {
      return null;
    }
    List<OverlayOptions> markerList = new ArrayList<OverlayOptions>();
    int markerCount = 0;
    // Stops at the end of the list or after ten markers have been made, whichever comes first.
    for (int i = 0; i < poiResult.getAllPoi().size() && markerCount < MAX_MARKERS; i++) {
      // A POI without a location uses no icon number, so icon number and index can differ: if POI
      // 0 has no location, POI 1 gets Icon_mark1.png.
      if (poiResult.getAllPoi().get(i).location == null) {
        continue;
      }
      markerCount++;
      Bundle bundle = new Bundle();
      // Stores the result index, not the marker count, so a click resolves to the right entry of
      // getAllPoi().
      bundle.putInt("index", i);
      markerList.add(new MarkerOptions()
            .icon(BitmapDescriptorFactory
                    .fromAssetWithDpi("Icon_mark" + markerCount + ".png"))
          .extraInfo(bundle).position(poiResult.getAllPoi().get(i).location));
    }
    return markerList;
  }

  /**
   * 获取POI搜索结果
   *
   * @return POI搜索结果
   */
  public PoiResult getPoiResult() {
    return poiResult;
  }

  @Override
  public final boolean onMarkerClick(Marker marker) {
    // Markers that are not in the superclass's overlays are left to other handlers by returning
    // false.
    if (!overlays.contains(marker)) {
      return false;
    }
    if (marker.getExtraInfo() != null) {
      return onPoiItemClick(marker.getExtraInfo().getInt("index"));
    }
    return false;
  }

  /**
   * 覆写此方法以改变默认覆盖物图标点击行为
   *
   * @param index 被点击的POI在搜索结果中的位置
   * @return 是否截断事件
   */
  public boolean onPoiItemClick(int index) {
    // Returns false by default, so the click is not consumed.
    return false;
  }

  @Override
  public boolean onPolylineClick(Polyline polyline) {
    return false;
  }
}
