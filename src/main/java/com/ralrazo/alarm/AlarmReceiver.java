/*
 * Shows the broadcast's "content" extra as a long toast. Only when the "music" extra is true does
 * it also post a notification that uses the same text as its ticker and plays the default sound.
 */
package com.ralrazo.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garvevo.icqmu.activity.R;

/**
 * 日程提醒：显示收到的日程内容，music 为 true 时响铃
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String content = intent.getStringExtra("content");
		Toast.makeText(context, content, Toast.LENGTH_LONG).show();
		// A missing "music" extra reads as false, so only the toast appears.
		if (intent.getBooleanExtra("music", false)) {
			Notification notification = new Notification();
			notification.icon = R.drawable.ic_launcher;
			notification.tickerText = content;
			notification.defaults = Notification.DEFAULT_SOUND;
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(2, notification);
		}
	}
}
