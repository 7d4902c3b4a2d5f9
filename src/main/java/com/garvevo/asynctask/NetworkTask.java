/*
 * Base AsyncTask that posts a form request in the background and reports the outcome on the UI
 * thread. The constructor creates and shows a loading dialog at once. doInBackground runs
 * runRequest on the first Request argument, trying up to retryCount times, and returns a map with
 * a status flag and the response text. onPostExecute dismisses the dialog, then either shows a
 * failure alert, starts request.intent with the content when launchIntent is set, or passes the
 * map to the subclass's onResult.
 */
package com.garvevo.asynctask;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garvevo.http.HttpClientManager;
import com.garvevo.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装网络请求任务
 */
public abstract class NetworkTask extends AsyncTask
{
	protected ProgressDialog progressDialog;

	protected static int maxRetries = 3;
	protected int retryCount;

	protected boolean launchIntent;

	protected Context context;

	protected Request request;

	public NetworkTask(Context context)
	{
		this(context, (new CommonDialog(context)).createLoadingDialog());
	}

	private NetworkTask(Context context, ProgressDialog progressDialog)
	{
		this.context = context;
		this.progressDialog = progressDialog;
		// retryCount is the total number of attempts, so 3 means one try plus two retries.
		this.retryCount = 3;
		this.launchIntent = false;
	}

	private Map runRequest(Object paramArray[])
	{
		Map result = null;
		String content = null;
		Request param;

		int count = paramArray.length;
		// With no arguments the result stays null, and onPostExecute then only dismisses the
		// dialog.
		if (count <= 0)
		{
			Log.e(getClass().getName(), "param is error!");
		}
		else
		{
			result = new HashMap();
			param = (Request) paramArray[0];
			// Only the first argument is used. It is kept in this.request so onPostExecute can
			// reach its intent.
			this.request = param;

			// A zero or negative count is raised to 1 so that at least one attempt is made.
			if (retryCount <= 0)
			{
				retryCount = 1;
			}

			try
			{
				// If initialize throws, the status becomes "1", content stays null and no attempt
				// is made.
				HttpClientManager.getInstance().initialize();

				// Each failure writes "1" and the first success overwrites it with "0" and stops.
				// Example: two failures then a success leave "0"; three failures leave "1" with
				// null content.
				for (int i = 0; i < retryCount; ++i)
				{
					try
					{
						content = HttpUtils.postForm(param.url,
								param.params);
						result.put(ResultKeys.STATUS_KEY, "0");
						break;
					}
					catch (Exception e)
					{
						result.put(ResultKeys.STATUS_KEY, "1");
						e.printStackTrace();
					}
				}
			}
			catch (Exception e)
			{
				result.put(ResultKeys.STATUS_KEY, "1");
				e.printStackTrace();
			}

			// The content is stored on failure too, where it is null.
			result.put(ResultKeys.CONTENT_KEY, content);
		}

		return result;
	}

	protected abstract void onResult(Map result);

	protected Object doInBackground(Object params[])
	{
		return runRequest(params);
	}

	protected void onPostExecute(Object object)
	{
		Map result = (Map) object;
		if (result == null)
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
			}
		}
		else
		{
			// On failure the progress message is set just before the dialog is dismissed, and an
			// alert with a single button is shown instead of calling onResult.
			if ("1".equals(result.get(ResultKeys.STATUS_KEY)))
			{
				if (progressDialog != null)
				{
					progressDialog.setMessage("请求网络资源失败！");
					progressDialog.dismiss();
				}

				new AlertDialog.Builder(context)
						.setTitle("提示")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage("请求网络资源失败！")
						.setPositiveButton("确定",
								new CancelClickListener(this)).create()
						.show();
			}
			else
			{
				if (progressDialog != null)
				{
					progressDialog.dismiss();
				}

				// With launchIntent set, onResult is never called; the content travels only as an
				// intent extra.
				if (launchIntent)
				{
					// The null case is only logged.
					if (request.intent == null)
					{
						Log.e(getClass().getName(), "Intent is null!");
					}
					else
					{
						// The content goes into the intent as a String extra under CONTENT_KEY,
						// read by the started activity.
						request.intent.putExtra(ResultKeys.CONTENT_KEY,
								(String) result.get(ResultKeys.CONTENT_KEY));
						context.startActivity(request.intent);
					}
				}
				else
				{
					onResult(result);
				}
			}
		}
	}

}
