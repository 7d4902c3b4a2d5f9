/* Stand-in for the Baidu Map SDK (the real one needs Android native libraries): plain Java, only the members the app calls. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	/**
	 * Does nothing here, while the real SDK initializes its map engine.
	 */
	public static void initialize(Context context) {
	}
}
