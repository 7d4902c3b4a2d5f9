/* Stand-in for the Baidu Location SDK (a device service in the real one): plain Java, only the members the app calls. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
