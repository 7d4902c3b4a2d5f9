/* Stand-in for the Baidu Map SDK (the real one needs Android native libraries): plain Java, only the members the app calls. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
