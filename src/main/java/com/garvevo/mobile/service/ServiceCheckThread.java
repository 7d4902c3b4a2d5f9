/*
 * Runs one reconciliation pass over every task in TaskRegistry, comparing each task's requested
 * state with its run state. A task that is requested but not running gets its own Timer, stored in
 * ServiceManager.timers under the task name. A task that is running but no longer requested has
 * its Timer cancelled and removed. Tasks that end the pass requested off and stopped are then
 * dropped from the registry.
 */
package com.garvevo.mobile.service;

import com.garvevo.mobile.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

final class ServiceCheckThread extends Thread {
	
	 
	final ServiceManager manager;
	
	ServiceCheckThread(ServiceManager manager) {
		super();
		this.manager = manager;
	}
	
	
	public final void run() {
		
		
		
		Map map = TaskRegistry.getInstance().getTasks();
		
		Iterator it = map.keySet().iterator();
		
		List<String> trs = new ArrayList<String>();

		while (it.hasNext()) {
			String key = (String) it.next();

			ServiceTask task=(ServiceTask)map.get(key);

			if (task.getRequestState() == 1 && task.getRunState() == 0) {

				Timer timer = new Timer();
				
				timer.scheduleAtFixedRate(task,task.getDelay(),task.getPeriod());
				
				ServiceManager.timers.put(key, timer);

				task.setRunState(1);
				
				task.setService(manager);

				Logger.log(task.getClass()+" timer runing------------");

			}else if (task.getRequestState() == 0 && task.getRunState() == 1) {

				Timer timer = (Timer) ServiceManager.timers.get(key);

				timer.cancel();
				
				timer.purge();
				
				task.cancel();
				

				ServiceManager.timers.remove(key);

				task.setRunState(0);
				
				trs.add(key);

				Logger.log(task.getClass()+" timer stop------------");

			}else if(task.getRequestState() == 0 && task.getRunState() == 0){
				trs.add(key);
				
			}
		}
		 
		// Removal waits until the scan is done because changing the HashMap while its key iterator
		// is in use would make the iterator throw ConcurrentModificationException.
		for(int i=0;i<trs.size();i++){
			if(map.get(trs.get(i))!=null){
				TaskRegistry.getInstance().removeTask(trs.get(i));
			}
		}
		
	}
}
