/*
 * Process-wide registry mapping task names to ServiceTask instances. addTask builds and stores a
 * task from a ServiceConfig. stopTask and stopAll only set requestState to 0 and then start
 * ServiceManager; ServiceCheckThread cancels the timers and removes the stopped entries.
 */
package com.garvevo.mobile.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garvevo.mobile.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TaskRegistry {

	private Map tasks;

	private TaskRegistry() {
		this.tasks = new HashMap();
	}

	final public Map getTasks() {
		return this.tasks;
	}

	private static TaskRegistry instance;

	public static TaskRegistry getInstance() {
		if (instance == null) {
			instance = new TaskRegistry();
		}
		return instance;
	}

	public final void stopAll(Context context) {

		Set ks = this.tasks.keySet();
		Iterator it = ks.iterator();
		while (it.hasNext()) {
			String k = (String) it.next();
			ServiceTask task = (ServiceTask) this.tasks.get(k);
			task.setRequestState(0);
		}
	
		this.startManagerService(context);
	}

	private static void startManagerService(Context context) {

		Intent intent = new Intent(context, ServiceManager.class);

		context.startService(intent);

	}

	public final void stopTask(Context context, String name) {

		ServiceTask task = (ServiceTask) this.tasks.get(name);

		task.setRequestState(0);
	
		this.startManagerService(context);

	}

	public final void removeTask(String name) {

		this.tasks.remove(name);

	}

	final public void addTask(String name, ServiceConfig config) {

		// A duplicate name is logged and ignored, and the existing task keeps its settings.
		if (this.tasks.get(name) != null) {
			Logger.log("the '" + name + "' service exist", TaskRegistry.class);
			
			return ;
		}
		
		
		ServiceTask task=null;
		try{
			// newInstance needs an accessible no-argument constructor on the configured class.
			task = (ServiceTask)config.getTaskClass().newInstance();
		}catch(Exception e){
			Log.e("haha", e.getMessage());
			e.printStackTrace();
		}
		task.setDelay(config.getDelay());
		task.setPeriod(config.getInterval());
		// Nothing is scheduled here: with the default mode of 1, the task is only marked as
		// requested, and the next check pass starts its Timer.
		task.setRequestState(config.getMode());
		task.setContext(config.getContext());
		
		//任务注册
		this.tasks.put(name, task);

		return ;
	}

	final public ServiceTask getTask(String name) {
		return (ServiceTask) this.tasks.get(name);
	}
}
