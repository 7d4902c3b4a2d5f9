package com.garvevo.mobile.net.http.android.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garvevo.mobile.net.http.android.request.RequestDispatcher;

import java.util.Map;

/**
 * <P>
 * Desc:执行进度条
 * </p>
 * 
 */
public abstract class LoadingTask extends AsyncTask {

	/**
	 * @see android.content.Context
	 */
	protected Context context;

	/**
	 * @see android.app.Dialog
	 */
	protected ProgressDialog progressDialog;

	/**
	 * 当前异步流程参数
	 */
	protected ActivityRequest currentRequest;

	/**
	 * 是否执行跳转
	 */
	protected boolean startActivityOnSuccess;

	/**
	 * 设定缺省的进度条信息
	 */
	public static String defaultMessage;

	public LoadingTask(Context contextInstance) {
		this(contextInstance, (byte) 0);
	}

	/**
	 * requestCode is not used. Building the dialog here shows it at once, so this must run on the
	 * UI thread.
	 */
	public LoadingTask(Context contextInstance, byte requestCode) {
		this(contextInstance, new DialogHelper(contextInstance).showProgress(
				"", defaultMessage == null ? "正在加载,请稍候..." : defaultMessage));
	}

	private LoadingTask(Context contextInstance,
			ProgressDialog progressDialogInstance) {
		this.context = contextInstance;
		this.progressDialog = progressDialogInstance;
		this.startActivityOnSuccess = false;
	}

	protected abstract void onResult(Map responseData);

	/**
	 * <p>
	 * Action:开始异步请求资源，执行请求、解析、封装全过程
	 * </p>
	 * <p>
	 * Before:请求参数作为第一个入参传入,并保存到 currentRequest中
	 * </p>
	 * <p>
	 * Notes:非UI线程
	 * </p>
	 * 
	 * @return Map
	 */
	protected Object doInBackground(Object[] launchParams) {

		// Stays null when no parameter is given or the method is not recognised, so onPostExecute
		// gets null.
		Map returnMap = null;
		if (launchParams.length > 0) {

			ActivityRequest request = (ActivityRequest) launchParams[0];
			currentRequest = request;

			// POST,以field值存贮数据
			if ("POST".equals(request.getMethod())) {
				returnMap = RequestDispatcher.requestText(request);
			}
			// 二进制传输
			else if ("BINARY".equals(request.getMethod())) {
				returnMap = RequestDispatcher.requestBytes(request);
			}
			// 上传，以二进制形式发送文件内容
			else if ("UPLAOD".equals(request.getMethod())) {
				returnMap = RequestDispatcher.requestTextWithExtra(request);
			}
		} else {
			Log.e(this.getClass().getName(), "param is error!");
		}

		return returnMap;
	}

	/**
	 * <p>
	 * Action:线程执行完毕后操作，关闭进度条，成功则跳转或回调，失败则提示
	 * </p>
	 * <p>
	 * Before:线程执行结束，数据已封装到返回的结果集合中
	 * </p>
	 * <p>
	 * Notes:基于UI线程
	 * </p>
	 * 
	 * @param result
	 *            Map
	 * @return void
	 */
	protected void onPostExecute(Object result) {

		Map returnMap = (Map) result;
		// Clears the shared message, so a custom message applies to one task only.
		defaultMessage = null;

		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		// 0 为请求成功
		if (returnMap == null || "1".equals(returnMap.get("REQUEST_STATUS"))) {
			new DialogHelper(context).showToast("请求网络资源失败！").show();
		} else if ("0".equals(returnMap.get("REQUEST_STATUS"))) {
			// startActivityOnSuccess starts false, so only a subclass that sets it gets the
			// navigation path. A missing intent is only logged.
			if (startActivityOnSuccess) {
				if (currentRequest.intent == null) {
					Log.e(this.getClass().getName(), "Intent is null!");
				} else {
					currentRequest.intent.putExtra("RESPONSE_CONTENT", (String) returnMap
							.get("RESPONSE_CONTENT"));
					context.startActivity(currentRequest.intent);
				}
			} else {
				onResult(returnMap);
			}
		}
	}
}
