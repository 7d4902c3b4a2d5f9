/*
 * Switches the campus map to satellite imagery and records 1 in the shared AppConfig.counter. It
 * gives the second campus button the map1 background and white text, the styling the street-mode
 * listener gives the first button.
 */
package com.garvevo.icqmu.activity;

import android.graphics.Color;
import android.view.View;

import com.garvevo.icqmu.config.AppConfig;
import com.baidu.mapapi.map.BaiduMap;

final class CollegeMapSatelliteModeListener implements View.OnClickListener {

	final CollegeMapInfoNewActivity activity;

	CollegeMapSatelliteModeListener(CollegeMapInfoNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppConfig.counter = 1;
		activity.campusButtonTwo.setBackgroundResource(R.drawable.map1);
		activity.campusButtonOne.setBackgroundResource(R.drawable.map2);
		activity.campusButtonTwo.setTextColor(Color.WHITE);
		activity.campusButtonOne.setTextColor(Color.BLACK);
		activity.baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
	}
}
