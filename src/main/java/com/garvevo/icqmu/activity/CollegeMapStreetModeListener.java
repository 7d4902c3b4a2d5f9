/*
 * Switches the campus map to the normal street map and records 0 in AppConfig.counter. It gives
 * the first campus button the map1 background and white text, and the second map2 and black.
 */
package com.garvevo.icqmu.activity;

import android.graphics.Color;
import android.view.View;

import com.garvevo.icqmu.config.AppConfig;
import com.baidu.mapapi.map.BaiduMap;

final class CollegeMapStreetModeListener implements View.OnClickListener {

	final CollegeMapInfoNewActivity activity;

	CollegeMapStreetModeListener(CollegeMapInfoNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppConfig.counter = 0;
		activity.campusButtonOne.setBackgroundResource(R.drawable.map1);
		activity.campusButtonTwo.setBackgroundResource(R.drawable.map2);
		activity.campusButtonOne.setTextColor(Color.WHITE);
		activity.campusButtonTwo.setTextColor(Color.BLACK);
		activity.baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
	}
}
