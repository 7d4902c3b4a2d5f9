/*
 * Shows a campus map for one of two campuses, chosen by the "zone" Intent extra, with a labelled
 * green marker for every named building of both campuses. onCreate builds everything at once: it
 * centres the map on the chosen campus, configures a repeating high-accuracy location client and a
 * ShakeDetector, draws all overlays and wires the two buttons to their mode listeners. onStart and
 * onStop turn location tracking on and off, and the other lifecycle callbacks are forwarded to the
 * map view. Building coordinates and names live in parallel arrays matched by index.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.net.ShakeDetector;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;

public class CollegeMapInfoNewActivity extends Activity {
	MapView mapView;
	BaiduMap baiduMap;
	String zone;
	Button campusButtonOne;
	Button campusButtonTwo;
	public CollegeMapLocationReceiver locationListener;
	ShakeDetector locationHelper;
	private TextView titleView;
	private ImageView logoView;
	// 定位相关
	double centerLatitude;
	double centerLongitude;
	float zoomLevel;
	int index;
	/**
	 * Rows here are {latitude, longitude}. Each row pairs with campusNames at the same index, so
	 * both arrays must keep equal length and order, or the marker loop in onCreate throws
	 * ArrayIndexOutOfBoundsException or mislabels a marker.
	 */
	Double[][] campusCoords = { { 29.537994, 106.516881 },
			{ 29.536997, 106.515439 }, { 29.537196, 106.513769 },
			{ 29.537683, 106.513598 }, { 29.537754, 106.514101 },
			{ 29.537978, 106.513804 }, { 29.536368, 106.513481 },
			{ 29.537962, 106.515116 }, { 29.538921, 106.515138 },
			{ 29.539097, 106.516688 }, { 29.539581, 106.517155 },
			{ 29.540052, 106.517151 }, { 29.540107, 106.516666 },
			{ 29.539773, 106.516679 }, { 29.540492, 106.515561 },
			{ 29.540386, 106.514999 }, { 29.540413, 106.516356 },
			{ 29.540413, 106.517061 }, { 29.540618, 106.516733 },
			{ 29.540637, 106.514959 }, { 29.540382, 106.514222 },
			{ 29.539447, 106.514056 }, { 29.539156, 106.513975 },
			{ 29.539325, 106.513818 }, { 29.539569, 106.513315 },
			{ 29.539561, 106.513706 }, { 29.539832, 106.513292 },
			{ 29.540846, 106.511918 }, { 29.540696, 106.511918 },
			{ 29.539805, 106.514447 }, { 29.540138, 106.511289 } };
	String[] campusNames = { "行政大楼", "南苑研究生公寓", "科技实验大楼", "后勤管理处", "配电房",
			"阶梯教室", "实验动物中心", "南教学楼", "北教学楼", "东教学楼", "学生公寓A栋", "学生公寓B栋",
			"停车场", "学生二食堂", "学生公寓F栋", "学七舍", "学生公寓D栋", "学生公寓E栋", "学生公寓C栋",
			"法医验伤所", "学六舍", "学四舍", "学五舍", "基建处", "学二舍", "学三舍", "学一舍", "博士后公寓",
			"学生三食堂", "学生一食堂", "工会" };
	/**
	 * Unlike campusCoords, rows here are {longitude, latitude}, and the second marker loop swaps
	 * the indexes when it builds each LatLng. Each row pairs with schoolNames by index.
	 */
	Double[][] schoolCoords = { { 106.301430, 29.623555 },
			{ 106.307952, 29.623633 }, { 106.313018, 29.624026 },
			{ 106.311419, 29.631435 }, { 106.311689, 29.630054 },
			{ 106.313324, 29.629457 }, { 106.313252, 29.630383 },
			{ 106.313306, 29.631592 }, { 106.314042, 29.627699 },
			{ 106.312281, 29.628625 }, { 106.308922, 29.628264 },
			{ 106.307736, 29.630980 }, { 106.312084, 29.633162 },
			{ 106.312335, 29.634465 }, { 106.310665, 29.634559 },
			{ 106.307736, 29.632581 }, { 106.309569, 29.632644 },
			{ 106.310862, 29.632691 }, { 106.314186, 29.633287 },
			{ 106.312515, 29.630572 }, { 106.308329, 29.633711 } };
	String[] schoolNames = { "湖岸家园A区", "湖岸家园B区", "重庆医科大学附属大学城医院",
			"求真楼", "墨香楼", "医林楼", "构想楼", "求实楼", "子母湖", "玄湖", "济湖", "杏林潭",
			"竹苑", "梅苑", "桂苑", "杏苑", "学雅食府", "厚德广场", "运动场", "文德广场",
			"栖苑" };
	Intent intent = null;
	PowerManager.WakeLock wakeLock = null;// 电源锁

	String[] extraArgs = new String[2];
	public LocationClient locationClient = null; // 初始百度当前位置

	BitmapDescriptor markerIcon = null; // 覆盖物图片
	boolean mapReady = true;
	MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;// 初始化定位模式


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first down event of a Back press counts (repeat count 0), so holding the key
		// does not fire this again. The counter is reset and the event consumed, which keeps the
		// default Back handling from also running.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			AppConfig.counter=0;//自定义计数
			this.finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		// 注意该方法要再setContentView方法之前实现
		SDKInitializer.initialize(this.getApplicationContext());
		setContentView(R.layout.map);
		ActivityStack.register(this);
		// The launching Intent must carry a "zone" string. If it is absent, zone is null and the
		// equals calls below throw NullPointerException. "0" selects the first title and centre,
		// and any other value selects the second campus.
		zone = this.getIntent().getStringExtra("zone");
		campusButtonOne = (Button) findViewById(R.id.map1);
		campusButtonTwo = (Button) findViewById(R.id.map2);
		logoView = (ImageView) this.findViewById(R.id.logo);
		logoView.setOnClickListener(new CollegeMapCloseListener(this));
		titleView = (TextView) this.findViewById(R.id.title);
		if (zone.equals("0"))
			titleView.setText("校本部");
		else
			titleView.setText("缙云校区");

		mapView = (MapView) findViewById(R.id.bmapsView);

		baiduMap = mapView.getMap();

		// This is the starting centre for the chosen zone. It is applied here at zoom 18 and
		// reused after the marker loops to bring the view back.
		LatLng currentLatLng = null;
		if (zone.equals("0"))
			currentLatLng = new LatLng(29.538667, 106.515822);
		else
			currentLatLng = new LatLng(29.629778, 106.310282);

		MapStatusUpdate msu = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(currentLatLng)
						.zoom(18.0f).build());
		baiduMap.setMapStatus(msu);
	/* 百度定位  */
		
		locationClient = new LocationClient(this); // 实例化
		locationListener = new CollegeMapLocationReceiver(this); // 定位监听器
		locationClient.registerLocationListener(locationListener); // 注册监听
		// These options only take effect through setLocOption below. Locating itself begins in
		// onStart, not here.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 是否打开GPS
		option.setLocationMode(LocationMode.Hight_Accuracy);
		// 可选，设置定位模式，默认高精度
		// LocationMode.Hight_Accuracy：高精度；
		// LocationMode. Battery_Saving：低功耗；
		// LocationMode. Device_Sensors：仅使用设备；
		option.setCoorType("bd09ll"); // 可选，设置返回经纬度坐标类型，默认gcj02
		// gcj02：国测局坐标；
		// bd09ll：百度经纬度坐标；
		// bd09：百度墨卡托坐标；
		// 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
		option.setScanSpan(1000); // 可选，设置发起定位请求的间隔，int类型，单位ms
		// 如果设置为0，则代表单次定位，即仅定位一次，默认为0
		// 如果设置非0，需设置1000ms以上才有效
		option.setIsNeedAddress(true); // 可选，设置是否使用地址信息，默认不使用
		option.setNeedDeviceDirect(true); // 可选，设置是否需要设备方向结果
		locationClient.setLocOption(option); // 使用设置
		// The ShakeDetector is built on the application context and given its listener here, but
		// it is started and stopped only in onStart and onStop.
		locationHelper = new ShakeDetector(this.getApplicationContext());
		// 设置监听器
		locationHelper.setListener(new CollegeMapLocationListener(this));


		/* 在地图上标记所有教室位置  */
		/* 创建一个坐标 */
		for (int i = 0; i < campusCoords.length; i++) {
			// Every campus marker is drawn whatever the zone; only the starting centre depends on
			// it. Row i gives latitude then longitude, e.g. row 0 becomes LatLng(29.537994,
			// 106.516881), labelled campusNames[0].
			LatLng overlayLatLng = new LatLng(campusCoords[i][0],
					campusCoords[i][1]);
			/* 创建自定义图标 */
			BitmapDescriptor markerIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.map_green);
			/* 创建覆盖物载体 */
			MarkerOptions markerOptions = new MarkerOptions()
					.position(overlayLatLng) // 设置坐标
					.icon(markerIcon); // 设置图标
			/* 创建文字组件 */
			TextOptions textOptions = new TextOptions();
			// The label and the marker share one position, so the text is drawn at its icon.
			// 0xFF5B514A is an ARGB colour with full alpha.
			textOptions.fontSize(16).fontColor(0xFF5B514A)
					.text(campusNames[i]).rotate(0).position(overlayLatLng); // 设置文字要显示的坐标
			/* 将覆盖物添加到地图 */
			baiduMap.addOverlay(textOptions);
			baiduMap.addOverlay(markerOptions);

			// Each marker moves the map centre onto itself. These intermediate moves are
			// superseded by the animation after the second loop.
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLng(overlayLatLng);
			baiduMap.setMapStatus(mapStatusUpdate);
		}
		/* 创建一个坐标 */
		for (int i = 0; i < schoolCoords.length; i++) {
			// The indexes are swapped because schoolCoords rows are {longitude, latitude}: row 0
			// becomes LatLng(29.623555, 106.301430).
			LatLng overlayLatLng = new LatLng(schoolCoords[i][1],
					schoolCoords[i][0]);
			/* 创建自定义图标 */
			BitmapDescriptor markerIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.map_green);
			/* 创建覆盖物载体 */
			MarkerOptions markerOptions = new MarkerOptions()
					.position(overlayLatLng) // 设置坐标
					.icon(markerIcon); // 设置图标
			/* 创建文字组件 */
			TextOptions textOptions = new TextOptions();
			textOptions.fontSize(16).fontColor(0xFF5B514A)
					.text(schoolNames[i]).rotate(0).position(overlayLatLng); // 设置文字要显示的坐标
			/* 将覆盖物添加到地图 */
			baiduMap.addOverlay(textOptions);
			baiduMap.addOverlay(markerOptions);

			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLng(overlayLatLng);
			baiduMap.setMapStatus(mapStatusUpdate);
		}
		// Without this final animation the view would stay on the last school marker instead of
		// the zone centre chosen above.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLng(currentLatLng);
		baiduMap.animateMapStatus(mapStatusUpdate);
		campusButtonOne
				.setOnClickListener(new CollegeMapStreetModeListener(this));
		campusButtonTwo
				.setOnClickListener(new CollegeMapSatelliteModeListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The map view's own teardown follows the activity's, and the field is nulled afterwards.
		mapView.onDestroy();
		mapView = null;
		ActivityStack.unregister(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Map rendering pauses and resumes with the activity through these forwarded calls.
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * This pairs with onStop, so tracking runs only while the activity is visible. The client is
	 * started only when it is not already running, so returning to the screen does not start it
	 * twice. super.onStart is called last here.
	 */
	@Override
	protected void onStart() {
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		// 开启定位
		if (!locationClient.isStarted())
			locationClient.start();
		locationHelper.start();
		super.onStart();
	}

	@Override
	protected void onStop() {
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		// These stops are unconditional and undo everything onStart turned on.
		locationClient.stop();
		locationHelper.stop();
		super.onStop();
	}
	
}
