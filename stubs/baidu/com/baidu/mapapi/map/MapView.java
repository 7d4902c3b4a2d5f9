/* Stand-in for the Baidu Map SDK (the real one needs Android native libraries): plain Java, only the members the app calls. */
/* A plain view that shows a solid surface (green for the normal map, dark for satellite); what the app draws is kept in getMap(). */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFCFE3C4);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Empty here; the SDK's MapView resumes, pauses and frees its map.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
