/*
 * Holds the settings that TaskRegistry.addTask copies into a new task. interval becomes the Timer
 * period in milliseconds (default 10000, so ten seconds), delay sets the first run, mode becomes
 * the requested state (default 1, start), and the class is the one instantiated.
 */
package com.garvevo.mobile.service;

import android.content.Context;

public final class ServiceConfig {

	protected int interval = 10000;

	protected int delay = 0;

	protected int mode = 1;

	protected Context context;

	protected Class taskClass;


	public final int getInterval() {
		return this.interval;
	}

	public final void setContext(Context context) {
		this.context = context;
	}
	
	public final void setTaskClass(Class taskClass) {
		this.taskClass = taskClass;
	}

	public final int getDelay() {
		return this.delay;
	}
	
	public final Class getTaskClass() {
		return taskClass;
	}

	public final int getMode() {
		return this.mode;
	}

	public final Context getContext() {
		return this.context;
	}

}
