/* Stand-in for the Baidu Map SDK (the real one needs Android native libraries): plain Java, only the members the app calls. */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public final LocationMode locationMode;
	public final boolean enableDirection;
	public final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.locationMode = mode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}

	/**
	 * Only NORMAL here; the SDK also has FOLLOWING and COMPASS.
	 */
	public enum LocationMode {
		NORMAL
	}
}
