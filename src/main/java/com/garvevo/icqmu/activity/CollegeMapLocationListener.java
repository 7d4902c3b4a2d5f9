/*
 * Redraws the location marker when the shake listener reports a new angle. The angle becomes the
 * marker's direction. Position and accuracy come from the last fix that CollegeMapLocationReceiver
 * stored in the activity.
 */
package com.garvevo.icqmu.activity;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;

import com.garvevo.net.ShakeListener;

final class CollegeMapLocationListener implements ShakeListener {

	final CollegeMapInfoNewActivity activity;

	CollegeMapLocationListener(CollegeMapInfoNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onShake(float angle) {
		// The cast truncates the float, so 123.9 becomes 123. The int is kept in activity.index,
		// so later location fixes reuse it as their direction.
		activity.index = (int) angle;
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(activity.zoomLevel).direction(activity.index)
				.latitude(activity.centerLatitude)
				.longitude(activity.centerLongitude).build();
		activity.baiduMap.setMyLocationData(locData);
		BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.navi_map_gps_locked);
		MyLocationConfiguration config = new MyLocationConfiguration(
				activity.locationMode, true, mCurrentMarker);
		activity.baiduMap.setMyLocationConfigeration(config);
	}
}
