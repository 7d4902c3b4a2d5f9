/*
 * Builds the mobile office screen, with three menu entries for documents, meetings and schedule.
 * onCreate signs the user id and requests this month's messages, from the first to the last day,
 * in GBK encoding. fetchReminders takes the encrypted response and decrypts it. For each schedule
 * entry dated today, it posts a notification and sets an alarm five minutes before the entry, if
 * the entry is at least five minutes away. It then counts the entry and builds the three menu
 * items, with the count as a badge on the third. Back finishes the screen.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.ralrazo.alarm.AlarmReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileOAActivity extends Activity{


	private LinearLayout icon1Container;
	private LinearLayout icon2Container;
	private LinearLayout icon3Container;
	private View menuItem1;
	private ImageView itemImage;
	private TextView itemText;
	private View menuItem3;
	/**
	 * Counts today's schedule entries and is never reset. It serves as each alarm's PendingIntent
	 * request code and as the badge number on the third icon.
	 */
	private int reminderCount = 0;
	private boolean isLoading = false;
	Calendar calendar = Calendar.getInstance();
	private GridView gridView=null;
	private String url;
	private int[] iconResIds = { R.drawable.oa1, R.drawable.oa2,
			R.drawable.oa3 };
	private String[] menuTitles = { "公文管理", "会议通知",
			"日程管理" };
	private View menuItem2;
	private String suinId;
	private ImageView logoView;

	/**
	 * Returns null for any drawable that is not a BitmapDrawable.
	 */
	private static Bitmap getDrawableBitmap(Resources res, int resId) {
		Drawable d = res.getDrawable(resId);
		if (d instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) d;
			return bd.getBitmap();
		}
		return null;
	}
	/**
	 * Scales bitmap, which must be non-null, to the system app-icon size on a new ARGB canvas. A
	 * count of 0 leaves the icon without a badge.
	 */
	private Bitmap makeBadgeIcon(Bitmap bitmap, int reminderCount) {
		int size = (int)getResources().getDimension(android.R.dimen.app_icon_size);
		Bitmap newBitmap = Bitmap.createBitmap(size, size, Config.ARGB_8888);
		Canvas c = new Canvas(newBitmap);
		Paint p = new Paint();
		p.setDither(true);
		p.setFilterBitmap(true);
		c.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, size, size), p);
		Paint cp = new Paint();
		cp.setColor(Color.RED);
		cp.setAntiAlias(true);
		Paint mp = new Paint(Paint.DEV_KERN_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
		mp.setColor(Color.WHITE);
		mp.setTextSize(20);
		mp.setTypeface(Typeface.DEFAULT_BOLD);
		if(reminderCount != 0) {
			// A red circle of radius 15 sits in the top-right corner. The white 20 px count is
			// drawn at x = size - 20 with its baseline at 21.
			c.drawCircle(size - 15, 15, 15, cp);
			c.drawText(String.valueOf(reminderCount), size - 20, 21, mp);
		}
		return newBitmap;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first back key-down, with repeat count 0, finishes here. Every other event goes
		// to the default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobileoa);
		ActivityStack.register(this);
		// The signed user id is sent as the suinId query parameter.
		suinId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), "");
		Date date = new Date();
		calendar.setTime(date);
		if(ServerConfig.isIntranet()) {
			// startTime and endTime bound the current month, for example 2nd month → "-02-01" to
			// "-02-28" or "-02-29", with the year in front.
			url = "http://203.0.113.60:18080/Messages.jsp?Method=8&suinId="+suinId+"&startTime="+formatFirstDayOfMonth(calendar)+"&endTime="+formatLastDayOfMonth(calendar);
		} else {
			url = "http://oa.university.example:18080/Messages.jsp?Method=8&suinId="+suinId+"&startTime="+formatFirstDayOfMonth(calendar)+"&endTime="+formatLastDayOfMonth(calendar);
		}
		ActivityRequest activityRequest = new ActivityRequest(url);
		// The response body is decoded as GBK.
		activityRequest.setEncoding("GBK");
		new MobileOAResponseCallback(this, this).execute(activityRequest);
		
	
		
		logoView = (ImageView) findViewById(R.id.logo);
		logoView.setOnClickListener(new MobileOACloseListener(this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press is already consumed by dispatchKeyEvent, so this branch only sees
		// repeated back key-downs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(MobileOAActivity.this,
					MainActivity.class);
			startActivity(intent);
			finish();
			return true;
		} else {

			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Pads a one-digit month with a leading zero and sets the day to the month's actual maximum,
	 * so year/4/17 becomes year-04-30.
	 */
	private static String formatLastDayOfMonth(Calendar calendar) {

		String string = formatYearMonth(calendar);
		string = string.replace("/", "-");
		String array[] = string.split("-");
		if (Integer.parseInt(array[1]) < 10) {
			array[1] = "0" + array[1];
		}
		array[2] = String.valueOf((calendar
				.getActualMaximum(Calendar.DAY_OF_MONTH)));
		string = array[0] + "-" + array[1] + "-" + array[2];
		return string;
	}

	/**
	 * Same month padding, with the day fixed at "01", so year/11/9 becomes year-11-01.
	 */
	private static String formatFirstDayOfMonth(Calendar calendar) {
		String string = formatYearMonth(calendar);
		string = string.replace("/", "-");
		String array[] = string.split("-");

		if (Integer.parseInt(array[1]) < 10) {
			array[1] = "0" + array[1];
		}
		array[2] = "01";
		string = array[0] + "-" + array[1] + "-" + array[2];

		return string;
	}

	/**
	 * Calendar.MONTH is zero-based, hence the + 1. Neither month nor day is padded, so month index
	 * 2 and day 7 give year/3/7.
	 */
	private static String formatYearMonth(Calendar calendar) {
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		return year + "/" + (month + 1) + "/" + day;
	}

	/**
	 * Each call runs the reminder pass and then adds another item view to each of the three
	 * containers, so the menu grows if it is called more than once.
	 */
	public final void fetchReminders(String response) {
		Date date = new Date();
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		String nowDate = sdf1.format(date);
		String jsonStr = response;
		// The body is decrypted with the shared key before JSON parsing. resultData holds a JSON
		// array encoded as a string, and each element's tableList is one too.
		jsonStr = CryptoUtils.decrypt(jsonStr, AppConfig.encryptionKey.getBytes());
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);
			String result = jsonObject.getString("resultData");
			if(result != null&&!result.equals("")) {
				JSONArray jsonArray = new JSONArray(result);
				if(jsonArray.length()==0){

				}else {

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonData = jsonArray.getJSONObject(i);
						JSONArray tableArray = new JSONArray(jsonData.getString("tableList"));
						for (int j = 0; j < tableArray.length(); j++) {
							JSONObject mJsonObject = tableArray.getJSONObject(j);
							// psinDate must match today exactly in yyyy-MM-dd form.
							if(mJsonObject.getString("psinDate").equals(nowDate)){
								if(mJsonObject.getString("dtime")!=null) {
									String calendarTime = mJsonObject.getString("psinDate") + " " + mJsonObject.getString("dtime");
									// The first five characters of dtime, for example "14:30" from
									// "14:30:00", plus two spaces and the content form the
									// notification text. dtime needs at least five characters.
									String tip = mJsonObject.getString("dtime").substring(0, 5) + "  " + mJsonObject.getString("psinContent");
									Calendar c = Calendar.getInstance();
									Calendar c2 = Calendar.getInstance();
									c.setTime(new Date());
									SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
									try {
										// If parsing fails, c2 keeps the current time. The
										// difference is then 0, below 300000 ms, so nothing is
										// scheduled.
										c2.setTime(dateFormat.parse(calendarTime));
									} catch (ParseException e) {
										e.printStackTrace();
									}
									// 300000 ms is five minutes. An entry starting sooner than
									// that, or already past, gets neither a notification nor an
									// alarm.
									if (c2.getTimeInMillis() - c.getTimeInMillis() >= 300000) {
										NotificationManager mNM = (NotificationManager)
												getSystemService(Context.NOTIFICATION_SERVICE);
										Notification notification = new Notification();
										notification.icon = R.drawable.ic_launcher;
										notification.defaults = Notification.DEFAULT_SOUND;
										notification.audioStreamType = -1;
										notification.setLatestEventInfo(this, "i校园：", tip, PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_ONE_SHOT));
										// Every notification uses id 1, so each one replaces the
										// previous.
										mNM.notify(1, notification);
										Intent intent = new Intent(this, AlarmReceiver.class);
										intent.putExtra("music",true);
										intent.putExtra("content",tip);
										// Using the running count as request code keeps each
										// alarm's PendingIntent distinct. FLAG_UPDATE_CURRENT
										// refreshes extras on a reused code.
										PendingIntent sender = PendingIntent.getBroadcast(this, reminderCount, intent, PendingIntent.FLAG_UPDATE_CURRENT);
										AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
										// 提前5分钟的闹铃
										am.set(AlarmManager.RTC_WAKEUP, c2.getTimeInMillis() - 300000, sender);
									}
								}
								// The count rises for every entry dated today, scheduled or not.
								reminderCount++;
							}
						}

					}

				}
			}
		} catch (JSONException e) {
		}


		// Reached even after a JSONException, so the menu is always built.
		icon1Container = (LinearLayout) findViewById(R.id.icon1);
		icon2Container = (LinearLayout) findViewById(R.id.icon2);
		icon3Container = (LinearLayout) findViewById(R.id.icon3);


		menuItem1 = LayoutInflater.from(this).inflate(R.layout.indexmenu, null);
		itemImage = (ImageView) menuItem1.findViewById(R.id.IndexItemImage);
		itemText = (TextView) menuItem1.findViewById(R.id.IndexItemText);
		itemText.setText(menuTitles[0]);
		// The first two icons always pass 0 and get no badge.
		Bitmap bitmap = makeBadgeIcon(getDrawableBitmap(getResources(), R.drawable.oa1), 0);
		itemImage.setImageBitmap(bitmap);
		icon1Container.addView(menuItem1);

		menuItem2 = LayoutInflater.from(this).inflate(R.layout.indexmenu, null);
		itemImage = (ImageView) menuItem2.findViewById(R.id.IndexItemImage);
		itemText = (TextView) menuItem2.findViewById(R.id.IndexItemText);
		itemText.setText(menuTitles[1]);
		Bitmap bitmap2 = makeBadgeIcon(getDrawableBitmap(getResources(), R.drawable.oa2), 0);
		itemImage.setImageBitmap(bitmap2);
		icon2Container.addView(menuItem2);
		
		menuItem3 = LayoutInflater.from(this).inflate(R.layout.indexmenu, null);
		itemImage = (ImageView) menuItem3.findViewById(R.id.IndexItemImage);
		itemText = (TextView) menuItem3.findViewById(R.id.IndexItemText);
		itemText.setText(menuTitles[2]);
		// Only the schedule icon carries the reminder count.
		Bitmap bitmap3 = makeBadgeIcon(getDrawableBitmap(getResources(), R.drawable.oa3), reminderCount);
		itemImage.setImageBitmap(bitmap3);
		icon3Container.addView(menuItem3);

		menuItem1.setOnClickListener(new MobileOADocumentClickListener(this));
		menuItem2.setOnClickListener(new MobileOAMeetingClickListener(this));
		menuItem3.setOnClickListener(new MobileOACalendarClickListener(this));
	}


}
