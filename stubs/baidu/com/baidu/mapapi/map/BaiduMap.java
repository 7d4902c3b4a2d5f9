/* Stand-in for the Baidu Map SDK (the real one needs Android native libraries): plain Java, only the members the app calls. */
/* Keeps what the app sets and draws in public fields so a run or test can read it. */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;

	private final MapView view;
	public MapStatus mapStatus = new MapStatus.Builder().build();
	public final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	public int mapType = MAP_TYPE_NORMAL;
	public boolean myLocationEnabled;
	public MyLocationData myLocationData;
	public MyLocationConfiguration myLocationConfiguration;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.apply(mapStatus);
	}

	/**
	 * Applies the update at once; the SDK animates the change instead.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		mapStatus = update.apply(mapStatus);
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}

	public void setMapType(int type) {
		mapType = type;
		view.setBackgroundColor(type == MAP_TYPE_SATELLITE ? 0xFF3B4A3A : 0xFFCFE3C4);
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}
}
