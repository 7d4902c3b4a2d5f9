package com.garvevo.mobile.net.http.android.dispatch;

import com.garvevo.mobile.net.http.android.request.RequestDispatcher;

import java.util.Map;

/**
 * <P>Desc:异步提交器,任务执行体</p>
 * 
 */
public final class RequestTask extends BaseTask {

	private RequestJob request;

	/**
	 * Stores the job, then hands this task to the shared pool. With the pool's discard-oldest
	 * policy, a submit can silently drop an older queued task.
	 */
	public final void submit(RequestJob request) {
		this.request = request;
		TaskExecutor.getInstance();
		TaskExecutor.execute(this);
	}

	@Override
	public final void run() {
		Map returnMap = null;
		if ("POST".equals(request.getMethod())) {
			returnMap = RequestDispatcher.requestText(request);
		} else if ("BINARY".equals(request.getMethod())) {
			returnMap = RequestDispatcher.requestBytes(request);
		}

		// Only the status "0" counts as success. Any other method leaves returnMap null, and is
		// reported as a failure.
		if (returnMap != null && "0".equals(returnMap.get("REQUEST_STATUS"))) {
			request.getListener().onSuccess(returnMap);
		} else {
			request.getListener().onFailure();
		}

	}
}
