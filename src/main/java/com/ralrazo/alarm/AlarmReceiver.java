package com.ralrazo.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.widget.Toast;

/**
 * 日程提醒：显示收到的日程内容，music 为 true 时响铃
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, intent.getStringExtra("content"), Toast.LENGTH_LONG).show();
		if (intent.getBooleanExtra("music", false)) {
			Ringtone ringtone = RingtoneManager.getRingtone(context,
					RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
			if (ringtone != null) {
				ringtone.play();
			}
		}
	}
}
