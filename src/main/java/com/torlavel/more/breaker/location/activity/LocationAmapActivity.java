/*
 * Lets the user pick a point on an AMap 2D map and hands its longitude, latitude and address to
 * the callback given to start. Device fixes arrive through MyLocationManager; the first valid fix
 * moves the camera there, and after that each camera stop at a new center makes LocationGeocoder
 * reverse-geocode it, with a 20-second timeout that falls back to the unknown-address text.
 * Tapping the pin toggles an address bubble, a my-location button appears once the center is more
 * than 50 metres from the fix, and the title and send action follow whether an address is known.
 * Map view and location updates are driven by the activity lifecycle.
 */
package com.torlavel.more.breaker.location.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.activity.UI;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.location.helper.LocationGeocoder;
import com.torlavel.more.breaker.location.helper.MyLocationManager;
import com.torlavel.more.breaker.location.model.NimLocation;

/**
 * 高德地图选点
 */

public class LocationAmapActivity extends UI implements View.OnClickListener, AMap.OnCameraChangeListener, MyLocationManager.LocationListener {
	/**
	 * Static so start can set it before the activity exists; onDestroy clears it, and
	 * finishWithResult calls it only when it is non-null.
	 */
	private static LocationProvider.Callback callback;
	private MapView mapView;
	AMap amap;
	private ImageView pinView;
	private View infoView;
	private TextView addressView;
	private Button myLocationButton;
	private TextView rightActionView;
	/**
	 * 选中位置
	 */
	private double latitude, longitude;
	/**
	 * 位置的描述信息
	 */
	private String address;
	/**
	 * Created in initLocation during onCreate, started in onResume and stopped in onPause and
	 * onDestroy.
	 */
	private MyLocationManager locationManager = null;

	/**
	 * 我的位置，-1表示尚未定位成功
	 */
	private double myLatitude = -1, myLongitude = -1;
	/**
	 * Address text of the latest valid device fix, used when the my-location button recenters the
	 * map.
	 */
	private String locationTitle;
	/**
	 * True until the first valid fix arrives; while true, camera stops only record the center and
	 * never start a geocode, so the starting view is not looked up.
	 */
	private boolean firstLocate = true;
	private LocationGeocoder locator;

	/**
	 * Stores the callback statically and then launches the activity; the picked point reaches the
	 * caller only through that callback.
	 */
	public static void start(Context context, LocationProvider.Callback callback) {
		LocationAmapActivity.callback = callback;
		context.startActivity(new Intent(context, LocationAmapActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: mapView receives the saved state first, views are found before
		// updateTitle reads them, and initLocation moves the camera on the amap that initMap
		// obtained.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_view_amap_layout);
		mapView = (MapView) findViewById(R.id.autonavi_mapView);
		mapView.onCreate(savedInstanceState);
		TextView mTxtTitle = (TextView) findViewById(R.id.layout_title);
		ImageView ivLeft = (ImageView) findViewById(R.id.layout_title_left);
		ViewGroup vgTitle = (ViewGroup) findViewById(R.id.vg_title_clickable);
		vgTitle.setVisibility(View.VISIBLE);
		mTxtTitle.setText("我的位置");
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		initViews();
		initMap();
		initLocation();
		updateTitle();
	}

	private void initViews() {
		rightActionView = findView(R.id.action_bar_right_clickable_textview);
		rightActionView.setText(R.string.send);
		rightActionView.setOnClickListener(this);
		// Hidden until an address is known; updateTitle switches it between GONE and VISIBLE.
		rightActionView.setVisibility(View.INVISIBLE);

		pinView = findViewById(R.id.location_pin);
		infoView = findViewById(R.id.location_info);
		addressView = (TextView) infoView.findViewById(R.id.marker_address);

		pinView.setOnClickListener(this);
		infoView.setOnClickListener(this);

		myLocationButton = findViewById(R.id.my_location);
		myLocationButton.setOnClickListener(this);
		// Starts GONE; updateMyLocationButton shows it once the map center is more than 50 metres
		// from a valid fix.
		myLocationButton.setVisibility(View.GONE);
	}

	private void initMap() {
		// Any exception while getting the map or setting its listener and controls is printed and
		// swallowed.
		try {
			amap = mapView.getMap();
//			通过回调接口设置地图监听
			amap.setOnCameraChangeListener(this);
//			显示缩放控件，隐藏定位按钮
			UiSettings uiSettings = amap.getUiSettings();
			uiSettings.setZoomControlsEnabled(true);
			uiSettings.setMyLocationButtonEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initLocation() {
		locationManager = new MyLocationManager(this, this);
		// The last known fix, when there is one, becomes the starting camera target.
		Location location = locationManager.getLastKnownLocation();
		// Zoom defaults to 15, since the intent built by start carries no zoom_level extra.
		float zoomLevel = getIntent().getIntExtra("zoom_level", 15);
		LatLng latlng;
		if (location != null) {
			latlng = new LatLng(location.getLatitude(), location.getLongitude());
		} else {
//                默认北京纬度，经度
			latlng = new LatLng(39.90923, 116.397428);
		}
		// Bearing and tilt are both 0, giving a flat, north-up view.
		CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, zoomLevel, 0, 0));
		amap.moveCamera(update);
		// Results come back through locatorListener, a field already initialized before onCreate
		// runs.
		locator = new LocationGeocoder(this, locatorListener);
	}

	/**
	 * With no address the title is the loading text and the send action is hidden; otherwise the
	 * map title and send action show. That title is used while the my-location button shows or no
	 * fix exists yet; with a fix and the button hidden it reads my location.
	 */
	private void updateTitle() {
		if (this.isFinishing()) {
			return;
		}

		int titleId = R.string.location_map;

		if (TextUtils.isEmpty(address)) {
			titleId = R.string.location_loading;
			rightActionView.setVisibility(View.GONE);
		} else {
			rightActionView.setVisibility(View.VISIBLE);
		}

		// The absolute difference detects the -1 sentinel: myLatitude -1 gives 0, below 0.1, while
		// a fix at 39.9 gives 40.9.
		if (myLocationButton.getVisibility() == View.VISIBLE || Math.abs(-1 - myLatitude) < 0.1f) {
			setTitle(titleId);
		} else {
			setTitle(R.string.my_location);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Location updates run only while the activity is in the foreground; onResume restarts
		// them.
		locationManager.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		locationManager.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
//		mapView当activity执行onDestroy时执行
		mapView.onDestroy();
		if (locationManager != null) {
			locationManager.stop();
		}
		// Dropping the static callback releases the caller's object once this screen is gone.
		callback = null;
	}

	private String buildStaticMapUrl() {
		// Appends the chosen latitude and longitude, comma-separated, to a fixed 200x100, zoom-13
		// static-map request.
		return "http://maps.google.cn/maps/api/staticmap?size=200x100&zoom=13&markers=color:red|label:YourPosition|" + latitude + "," + longitude + "&maptype=roadmap&sensor=false&format=jpg";
	}

	private void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude", longitude);
		// An empty address is replaced by the unknown-address text before the callback sees it.
		address = TextUtils.isEmpty(address) ? getString(R.string.location_address_unkown) : address;
		intent.putExtra("address", address);
		intent.putExtra("zoom_level", amap.getCameraPosition().zoom);
		intent.putExtra("img_url", buildStaticMapUrl());

		if( callback != null ){
			// Argument order is longitude first, then latitude, then address.
			callback.onSuccess(longitude,latitude,address);
		}
	}

	@Override
	public void onClick(View v) {
		// Send reports the result and closes; tapping the bubble hides it; tapping the pin toggles
		// it; the my-location button recenters on the latest fix.
		switch (v.getId()) {
			case R.id.action_bar_right_clickable_textview:
				finishWithResult();
				finish();
				break;

			case R.id.location_info:
				infoView.setVisibility(View.GONE);
				break;

			case R.id.location_pin:
				updateInfoVisibility(!isInfoVisible());
				break;

			case R.id.my_location:
				moveToLocation(myLatitude, myLongitude, locationTitle);
				break;

			default:
				break;
		}
	}

	/**
	 * Parameters shadow the fields of the same names, and the current zoom is kept. The selected
	 * point and address are set to the fix, so the camera-stop callback that follows compares the
	 * new center with them and only geocodes if it differs or no address is set.
	 */
	private void moveToLocation(double myLatitude, double myLongitude, String locationTitle) {
		if (amap == null) {
			return;
		}

		LatLng latlng = new LatLng(myLatitude, myLongitude);
		CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, amap.getCameraPosition().zoom, 0, 0));
		amap.moveCamera(update);
		address = locationTitle;
		latitude = myLatitude;
		longitude = myLongitude;
		updateInfoVisibility(true);
	}

	private boolean isInfoVisible() {
		return infoView.getVisibility() == View.VISIBLE;
	}

	private void updateInfoVisibility(boolean visibility) {
		// The bubble shows only on request and with a known address, so an empty address hides it
		// even when asked to show; the title is refreshed either way.
		if (visibility && !TextUtils.isEmpty(address)) {
			infoView.setVisibility(View.VISIBLE);
			addressView.setText(address);
		} else {
			infoView.setVisibility(View.GONE);
		}

		updateTitle();
	}

	/**
	 * Only finished camera moves are acted on, in onCameraChangeFinish.
	 */
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
	}

	@Override
	public void onLocationChanged(NimLocation location) {
		// Null or invalid fixes are ignored. Each valid fix updates the stored position and its
		// address, but only the first moves the camera; later ones only change where the
		// my-location button recenters.
		if (location == null || !location.isValid()) {
			return;
		}
		this.myLatitude = location.getLatitude();
		myLongitude = location.getLongitude();
		locationTitle = location.getAddressText();
		if (firstLocate) {
			firstLocate = false;
			moveToLocation(myLatitude, myLongitude, locationTitle);
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// Before the first fix the center is only recorded as the selected point; after it, a
		// changed center starts a geocode. The my-location button is updated in both cases.
		if(!firstLocate) {
			onMapCenterChanged(cameraPosition.target);
		}else{
			latitude = cameraPosition.target.latitude;
			longitude = cameraPosition.target.longitude;
		}

		updateMyLocationButton(cameraPosition);
	}

	/**
	 * 判断中心点与我的位置距离，决定“我的位置按钮”的可见性
	 */
	private void updateMyLocationButton(CameraPosition cameraPosition) {
		// 判定我之前有没有初始化ok到一个合法位置，没有就不显示"我的位置"按钮
		if (Math.abs(-1 - myLatitude) < 0.1f) {
			return;
		}

		// Straight-line distance in metres: a center 30 m from the fix hides the button, one 80 m
		// away shows it.
		float distance = AMapUtils.calculateLineDistance(new LatLng(myLatitude, myLongitude), cameraPosition.target);
		boolean isLocationVisible = distance > 50;

		int visibility = isLocationVisible ? View.VISIBLE : View.GONE;
		myLocationButton.setVisibility(visibility);

		updateTitle();
	}

	private void onMapCenterChanged(LatLng latLng) {
		// Geocodes when no address is known or the center moved. The old timeout is removed before
		// posting a new one, so only the latest query's timeout can fire; the address is cleared
		// so the bubble hides and the title reads loading until a result or the timeout arrives.
		if (TextUtils.isEmpty(address) || latLng.latitude != latitude || latLng.longitude != longitude) {
			getHandler().removeCallbacks(timeoutRunnable);
			// 20 * 1000 ms is a 20-second limit for the address lookup.
			getHandler().postDelayed(timeoutRunnable, 20 * 1000);
			locator.queryAddress(latLng.latitude, latLng.longitude);
			latitude = latLng.latitude;
			longitude = latLng.longitude;
			address = null;
			updateInfoVisibility(false);
		}
	}

	private LocationGeocoder.GeocoderListener locatorListener = new LocationGeocoder.GeocoderListener() {

		@Override
		public void onGeocoderResult(NimLocation location) {
			// A result for coordinates other than the currently selected point is dropped as
			// stale, since the map may have moved after that query was sent.
			if (latitude != location.getLatitude() || longitude != location.getLongitude()) {
				return;
			}

			Log.e("====latitude", "===" + latitude);
			Log.e("====longitude", "===" + longitude);
			if (location.hasAddress()) {// 显示地址
				Log.e("====有地址", "===");
				address = location.getFullAddress();
			} else {
				Log.e("====无地址", "===");
				address = getString(R.string.location_address_unkown);
			}
			updateInfoVisibility(true);

			// Cancelling here stops the pending timeout from later overwriting a real address with
			// the unknown-address text.
			cancelTimeout();
		}
	};

	// 地址查询超时后显示未知地址
	private Runnable timeoutRunnable = new Runnable() {

		@Override
		public void run() {
			// Fires on the activity's handler when no matching geocode result arrived within 20
			// seconds of the latest query.
			address = getString(R.string.location_address_unkown);
			updateInfoVisibility(true);
		}
	};

	private void cancelTimeout() {
		getHandler().removeCallbacks(timeoutRunnable);
	}

}
