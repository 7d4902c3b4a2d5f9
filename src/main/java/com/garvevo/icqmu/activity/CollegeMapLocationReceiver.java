/*
 * Handles each location fix. It draws the fix on the map with the current heading. It stores the
 * position and radius in the activity so the shake listener can redraw with them. On the first fix
 * after mapReady is set, it also moves the camera there.
 */
package com.garvevo.icqmu.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public final class CollegeMapLocationReceiver implements BDLocationListener {

	final CollegeMapInfoNewActivity activity;

	public CollegeMapLocationReceiver(CollegeMapInfoNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// map view 销毁后不在处理新接收的位置
		if (location == null || activity.mapView == null) {
			return;
		}
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(activity.index)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		// The fix's radius is stored as zoomLevel, and CollegeMapLocationListener passes it back
		// as the marker accuracy, not as a map zoom.
		activity.zoomLevel = location.getRadius();
		activity.baiduMap.setMyLocationData(locData);
		activity.centerLatitude = location.getLatitude();
		activity.centerLongitude = location.getLongitude();
		BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.navi_map_gps_locked);
		MyLocationConfiguration config = new MyLocationConfiguration(
				activity.locationMode, true, mCurrentMarker);
		activity.baiduMap.setMyLocationConfigeration(config);
		if (activity.mapReady) {
			// mapReady is cleared before animating, so only one fix per setting recentres the map;
			// later fixes move the marker but not the view.
			activity.mapReady = false;
			// The zoom is fixed at 18 whatever the fix's radius.
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(
					new LatLng(location.getLatitude(), location.getLongitude()),
					18);
			activity.baiduMap.animateMapStatus(u);
		}
	}
}
