/* Stand-in for the Baidu Location SDK (a device service in the real one): plain Java, only the members the app calls. */
package com.baidu.location;

public class LocationClientOption {
	int scanSpan;

	/**
	 * These setters ignore their argument here. The real SDK applies them.
	 */
	public void setOpenGps(boolean open) {
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String type) {
	}

	public void setScanSpan(int span) {
		scanSpan = span;
	}

	public void setIsNeedAddress(boolean need) {
	}

	public void setNeedDeviceDirect(boolean need) {
	}

	public enum LocationMode {
		Hight_Accuracy
	}
}
