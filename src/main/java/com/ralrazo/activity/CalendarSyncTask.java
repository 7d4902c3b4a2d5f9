/*
 * Handles the reply to the calendar sync request. On status "0" it decrypts the content with the
 * configured key, reads the notes listed under each entry's "tableList", stores them in the event
 * table and has the calendar activity rebuild its view. Any other status shows a network-failure
 * dialog, and status "1" also shows a server-error dialog. Loading is finished on every path.
 */
package com.ralrazo.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.garvevo.asynctask.NetworkTask;
import com.garvevo.asynctask.ResultKeys;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.ralrazo.grid.DayCellView;
import com.ralrazo.sqlite.EventContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CalendarSyncTask extends NetworkTask {

	public CalendarSyncTask(CalendarActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	final CalendarActivity activity;

	@Override
	protected final void onResult(Map map) {
		// 于后台返回接口成功方可继续执行
		if ("0".equals(map.get(ResultKeys.STATUS_KEY))) {
			// The content is ciphertext, and decrypting it with the bytes of AppConfig's key gives
			// the JSON text parsed below.
			String encResult = (String) map.get(ResultKeys.CONTENT_KEY);
			String resultJson = CryptoUtils.decrypt(encResult,
					AppConfig.encryptionKey.getBytes());
			try {
				JSONObject resultObj = new JSONObject(resultJson);
				try {
					// resultData holds a JSON array as a string, so it is parsed a second time;
					// each of its elements has its own "tableList" array of notes.
					JSONArray dateArray = new JSONArray(resultObj
							.getString("resultData"));
					// This query is used only for its row count, which decides below whether the
					// table is cleared.
					Cursor cursor = activity.managedQuery(EventContract.CONTENT_URI, CalendarActivity.columns,
							"",
							null,
							"created DESC");
					List<ContentValues> notes = new ArrayList<ContentValues>();
					if (cursor != null) {
						int cc = cursor.getCount();

						for (int i = 0; i < dateArray.length(); i++) {

							JSONObject tmpObj = dateArray.getJSONObject(i);
							JSONArray dateList = new JSONArray(tmpObj
									.getString("tableList"));

							for (int j = 0; j < dateList.length(); j++) {

								JSONObject tmpObj2 = dateList.getJSONObject(j);
								ContentValues values = new ContentValues();
								values.clear();
								values.put("content",
										tmpObj2.getString("psinContent"));
								values.put("date", CalendarActivity
										.normalizeDate(tmpObj2
												.getString("psinDate")));
								values.put("time",
										tmpObj2.getString("dtime"));
								notes.add(values);
							}
						}
						// Rows are deleted only when the query counted at least one, so an empty
						// table skips the delete.
						if (cc != 0) {
							// Clears the whole table once every note has been read, so the server data
							// replaces the local data instead of merging with it, and a reply that can't
							// be read leaves the local data as it was.
							activity.getContentResolver().delete(EventContract.CONTENT_URI,
									"",
									null);
						}

					} else {
						// Without a cursor, each array element is cast to a string and parsed as
						// JSON, instead of being read as a JSON object.
						for (int i = 0; i < dateArray.length(); i++) {
							JSONObject tmpObj = new JSONObject((String) dateArray
									.get(i));
							JSONArray dateList = new JSONArray(tmpObj
									.getString("tableList"));
							for (int j = 0; j < dateList.length(); j++) {
								JSONObject tmpObj2 = new JSONObject(
										(String) dateList.get(j));
								ContentValues values = new ContentValues();
								values.clear();
								values.put("content",
										tmpObj2.getString("psinContent"));
								values.put("date", CalendarActivity
										.normalizeDate(tmpObj2
												.getString("psinDate")));
								values.put("time",
										tmpObj2.getString("dtime"));
								notes.add(values);
							}
						}
					}
					// The inserts come after any delete, so a cleared table ends up holding only
					// this reply's notes.
					for (ContentValues values : notes) {
						activity.getContentResolver().insert(EventContract.CONTENT_URI, values);
					}
					// The cursor is closed only when the query returned one.
					if (cursor != null) {
						cursor.close();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 完成同步日历日志信息
			activity.eventDates = activity.queryEventDates();
			// These steps also run when parsing failed, so the calendar is rebuilt from whatever
			// the event table holds.
			activity.useMondayAsFirstDay();
			activity.setContentView(activity.buildView());
			activity.displayCal = activity.updateStartDate();

			DayCellView calendarView = activity.refreshDays();
			// refreshDays may return no cell, so focus is requested only when one comes back.
			if (calendarView != null) {
				calendarView.requestFocus();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder
					.setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("请求网络资源失败！")
					.setPositiveButton("确定",
							new SyncErrorDialogListener(this)).create()
					.show();
		}

		// A status of "1" also fails the "0" check above, so the network-failure dialog and this
		// server-error dialog are both shown.
		if ("1".equals(map.get(ResultKeys.STATUS_KEY))) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder
					.setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("服务器请求异常！")
					.setPositiveButton("确定",
							new SyncServerErrorDialogListener(this)).create()
					.show();
		}
		// Reached for every status, so loading ends whether or not the sync worked.
		activity.finishLoading();
	}
}
