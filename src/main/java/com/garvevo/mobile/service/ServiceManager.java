package com.garvevo.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Each start runs a ServiceCheckThread pass over TaskRegistry; timers holds the running tasks'
 * timers by task name.
 */
public class ServiceManager extends Service {

	/**
	 * Static, so the map outlives any one service instance.
	 */
	public static Map timers = new HashMap();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start command begins a fresh thread, so repeated starts can run passes at the same
		// time.
		new ServiceCheckThread(this).start();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported.
		return null;
	}
}
