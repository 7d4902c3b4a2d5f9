/*
 * Base for periodic jobs. ServiceCheckThread schedules each task on a Timer using its delay and
 * period, and each tick calls run, which calls doTask. requestState says whether the task should
 * run (1) or stop (0), runState records whether it is scheduled, and the check pass acts on any
 * mismatch.
 */
package com.garvevo.mobile.service;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public abstract class ServiceTask extends TimerTask {


	protected int runState;

	protected int requestState;

	protected long period;

	protected long delay;

	protected Context context;

	protected Service service;
	
	public Handler handler;

	public ServiceTask() {
		this.runState = 0;
		this.requestState = 0;
		this.period = 10000;
		this.delay = 0;
		// Handler() binds to the Looper of the thread that constructs the task, so that thread
		// needs a Looper.
		handler=new ServiceMessageHandler(this);
	}

	final public void setRunState(int runState) {
		this.runState = runState;
	}

	final public void setDelay(long delay) {
		this.delay = delay;
	}

	final public void setService(Service service) {
		this.service = service;
	}

	final public void setContext(Context context) {
		this.context = context;
	}

	public abstract void doTask();
		

	public abstract void onMessage(Message msg);
	
	final public long getDelay() {
		return this.delay;
	}

	final public void setRequestState(int s) {
		this.requestState = s;
	}

	final public void setPeriod(long period) {
		this.period = period;
	}

	final public int getRunState() {
		return this.runState;
	}

	final public int getRequestState() {
		return this.requestState;
	}

	final public long getPeriod() {
		return this.period;
	}

	public void run() {
		doTask();
	}

}
