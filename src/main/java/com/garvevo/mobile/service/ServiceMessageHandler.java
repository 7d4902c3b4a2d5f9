/*
 * Android Handler that passes every message it receives to the owning task's onMessage.
 */
package com.garvevo.mobile.service;

import android.os.Handler;
import android.os.Message;

final class ServiceMessageHandler extends Handler {
	
	
	final ServiceTask task;
	ServiceMessageHandler(ServiceTask task) {
		super();
		this.task = task;
	
	}
	
	public final void handleMessage(Message msg) {
		task.onMessage(msg);
	}
	
}
