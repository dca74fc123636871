/*
 * Shows a Baidu map, waits for the device's first valid location fix, then searches for places
 * matching an intent-supplied keyword around that point and draws them as markers. Tapping a
 * marker starts a detail search for that place. The result is shown either as an info window that
 * copies the name and address when tapped, or as toasts, depending on which detail callback the
 * SDK calls. The map must exist (init) before startLocation runs. PoiSearch is created in
 * initEvent before location starts, so the first fix can search at once. The location client
 * reports every 5 s until onDestroy stops it, but the locationReceived flag lets only the first
 * valid fix trigger a search.
 */
package com.torlavel.more.breaker.ui.pingpai;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.ClipboardManagerUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.util.PoiOverlayBuilder;

import java.util.Iterator;
import java.util.List;

/**
 * 经销商查询：定位后按关键字检索周边POI并展示在地图上
 */
public class PoiSearchV2Activity extends BaseGeneralActivity implements OnGetPoiSearchResultListener {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;

    // 搜索相关
    private BaiduMap baiduMap = null;// 百度地图对象
    /**
     * Created in initEvent and destroyed in onDestroy. It delivers every search result to this
     * activity's callbacks.
     */
    private PoiSearch poiSearch = null;// 搜索模块
    /**
     * Set once by the first valid fix and used as the centre of the nearby search.
     */
    private LatLng currentLocation = null;//当前定位
    /**
     * Radius in metres: 100 * 1000 = 100,000 m, which is 100 km around the fix.
     */
    private int searchRadius = 100 * 1000;//搜索半径
    /**
     * init overwrites this default with the keyWord extra. getStringExtra returns null when that
     * extra is absent.
     */
    private String keyword = "大众4S店";
    //是否接收到了定位
    private boolean locationReceived = false;
    /**
     * Created in startLocation. The null check in onDestroy covers a destroy that happens before
     * location ever started.
     */
    private LocationClient locationClient = null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_poi_search_v2);
    }

    @Override
    public void init() {
        layoutTitle.setText("经销商查询");
        // The map is taken from the fragment with id map in the layout set by initView, so the
        // layout must already be inflated. The cast fails if that id holds another fragment type.
        baiduMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getBaiduMap();
        keyword = getIntent().getStringExtra("keyWord");
        MyLog.e(keyword);
    }

    @Override
    public void initEvent() {
        // 初始化搜索模块，注册搜索事件监听
        poiSearch = PoiSearch.newInstance();
        // This activity receives the nearby-search result in onGetPoiResult and the detail results
        // in the onGetPoiDetailResult overloads.
        poiSearch.setOnGetPoiSearchResultListener(this);
        //开始定位
        startLocation();
    }

    /**
     * 发起周边检索
     */
    private void searchNearbyProcess() {
        // Called only from the location listener, right after currentLocation is set, so the
        // centre is never null here. It asks for results nearest first, within searchRadius, page
        // 0 only.
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption()
                .keyword(keyword)//检索关键字
                .sortType(PoiSortType.distance_from_near_to_far)//设置排序规则
                .location(currentLocation)//检索中心点的经纬度
                .radius(searchRadius)//以设置的经纬度为中心的检索半径，单位：米
                .pageNum(0)//页码
                .scope(1);//检索结果详细程度

        // The search is asynchronous, and the answer arrives in onGetPoiResult.
        poiSearch.searchNearby(nearbySearchOption);
    }

    @OnClick(R.id.layout_title_left)
    public void onViewClicked() {
        finishAndAnimation();
    }

    @Override
    protected void onDestroy() {
        // poiSearch was created in initEvent. Stopping the client ends the 5 s location reports
        // before the activity goes away.
        poiSearch.destroy();
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }


    /**
     * poi结果回调
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result or RESULT_NOT_FOUND gives a toast. Any error code other than NO_ERROR or
        // AMBIGUOUS_KEYWORD falls through every branch with no message.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(PoiSearchV2Activity.this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clearing first removes the markers and info window from any earlier search before
            // the new set is drawn.
            baiduMap.clear();
            PoiMarkerClick finalPoiOverlay = new PoiMarkerClick(baiduMap);
            // The overlay becomes the map's marker-click listener, so a marker tap reaches
            // PoiMarkerClick.onPoiItemClick with that place's index.
            baiduMap.setOnMarkerClickListener(finalPoiOverlay);
            finalPoiOverlay.setPoiResult(poiResult);
            finalPoiOverlay.showOverlays();
            // Runs after showOverlays so the zoom covers the markers just added.
            finalPoiOverlay.zoomToFitMarkers();
            return;
        }
        // For suggested cities 北京 and 上海 the loop builds "在北京,上海,找到结果", with a comma after every
        // city including the last.
        if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 列出可找到结果的城市
            String strInfo = "在";
            for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(PoiSearchV2Activity.this, strInfo, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Handles the older detail result. On success it shows name and address as a tappable info
        // window at the place's location.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(PoiSearchV2Activity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // This exact text is what a tap on the window copies to the clipboard.
            final String title = result.getName() + ": " + result.getAddress();
            TextView textView = new TextView(this);
            // The 200 dp limit is converted to pixels, and longer addresses wrap onto more lines.
            textView.setMaxWidth(UIUtils.dip2px(200));
            textView.setBackgroundResource(R.drawable.bg_round5_solidd1d1d1_strokee1e1e1);
            textView.setText(title);
            textView.setTextColor(UIUtils.getColor(R.color.txt_color_2c2c2c));
            textView.setTextSize(12);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClipboardManagerUtil.copyToClipboard(PoiSearchV2Activity.this, title)) {
                        UIUtils.showToastSafe("地址已复制到剪贴板");
                    } else {
                        UIUtils.showToastSafe("复制失败");
                    }
                }
            });
            LatLng location = result.location;
            // 在地点上方显示地址
            InfoWindow infoWindow = new InfoWindow(textView, location, -UIUtils.dip2px(30));
            baiduMap.showInfoWindow(infoWindow);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {
        // Handles the newer detail result. It shows one short toast per non-null entry, and gives
        // a separate message for a null or empty list.
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(PoiSearchV2Activity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        } else {
            List<PoiDetailInfo> poiDetailInfoList = poiDetailResult
                    .getPoiDetailInfoList();
            if (null == poiDetailInfoList || poiDetailInfoList.isEmpty()) {
                Toast.makeText(PoiSearchV2Activity.this, "抱歉，检索结果为空", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            for (int i = 0; i < poiDetailInfoList.size(); i++) {
                PoiDetailInfo poiDetailInfo = poiDetailInfoList.get(i);
                if (null != poiDetailInfo) {
                    Toast.makeText(PoiSearchV2Activity.this,
                            poiDetailInfo.getName() + ": "
                                    + poiDetailInfo.getAddress(), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }


    /**
     * 地点点击覆盖物
     */
    private class PoiMarkerClick extends PoiOverlayBuilder {
        /**
         * Overlay whose marker taps start a detail search for the tapped place.
         */
        PoiMarkerClick(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiItemClick(int index) {
            super.onPoiItemClick(index);
            // The index is the position in the POI list handed to setPoiResult, so it looks up the
            // same place that was drawn. Its uid keys the detail search.
            PoiInfo poiInfo = getPoiResult().getAllPoi().get(index);
            poiSearch
                    .searchPoiDetail(new PoiDetailSearchOption().poiUid(poiInfo.uid));
            // Returns true to report the tap as handled.
            return true;
        }
    }

    /**
     * 百度地图定位监听
     */
    public class LocationListener extends BDAbstractLocationListener {
        /**
         * The client keeps reporting every 5 s, but only the first valid fix is used. Later calls only
         * log.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Every report is logged, including repeats and failures, before the first-fix check.
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();
            float radius = bdLocation.getRadius();
            String coorType = bdLocation.getCoorType();
            int errorCode = bdLocation.getLocType();
            MyLogV2.d_general("latitude=" + latitude + ",longitude=" + longitude + ",radius=" + radius + ",coorType=" + coorType + ",errorCode=" + errorCode+",city="+bdLocation.getCity()+",cityCode="+bdLocation.getCityCode());
            //获取到定位后便不再获取定位
            if (!locationReceived && (errorCode == BDLocation.TypeGpsLocation
                    || errorCode == BDLocation.TypeNetWorkLocation
                    || errorCode == BDLocation.TypeOffLineLocation)) {
                // The flag is set before the search starts, so later reports skip this block even
                // though the client keeps running.
                locationReceived = true;
                currentLocation = new LatLng(latitude, longitude);
                // Feeds the fix to the location layer turned on in startLocation, so the user's
                // position shows on the map.
                MyLocationData locData = new MyLocationData.Builder()
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                // 设置定位数据
                baiduMap.setMyLocationData(locData);
                //搜索周边
                searchNearbyProcess();
            }
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // The location layer must be on for setMyLocationData in the listener to draw anything.
        baiduMap.setMyLocationEnabled(true);//开启定位图层
        locationClient = new LocationClient(getApplicationContext());//实例化LocationClient类
        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        // 注册定位监听接口
        locationClient.registerLocationListener(new LocationListener());
        //高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回国测局坐标
        option.setCoorType("gcj02");
        //发起定位请求的间隔，单位ms
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setOpenAutoNotifyMode();
        option.setOpenAutoNotifyMode(3000, 1, 1);
        //开启定位
        locationClient.setLocOption(option);
        locationClient.start();
    }
}
