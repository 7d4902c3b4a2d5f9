/*
 * Hands tasks to a single static thread pool shared by the whole process. execute is static, so it
 * works whether or not getInstance has run.
 */
package com.garvevo.mobile.net.http.android.dispatch;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <P>Desc:异步发送单例</p>
 * 
 */
public final class TaskExecutor {

	private static ArrayBlockingQueue queue = new ArrayBlockingQueue(5);

	/**
	 * The pool has two core threads and at most five. When all five threads are busy and five
	 * tasks are already queued, a new task evicts the oldest queued one.
	 */
	private static AbstractExecutorService executor = new ThreadPoolExecutor(2,
			5, 60L, TimeUnit.SECONDS, queue, new ThreadPoolExecutor.DiscardOldestPolicy());

	private static TaskExecutor instance = null;

	public static TaskExecutor getInstance() {

		if (instance == null) {
			instance = new TaskExecutor();
		}

		return instance;
	}

	public static void execute(Runnable task) {
		executor.execute(task);
	}

}
