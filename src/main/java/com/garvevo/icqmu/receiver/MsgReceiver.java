/*
 * Opens the download screen when an "update" broadcast arrives; IcqmuService sends that broadcast
 * through an alarm when the server version differs from the installed one.
 */
package com.garvevo.icqmu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garvevo.icqmu.activity.DownloadActivity;

/**
 * 消息接收类
 */
public class MsgReceiver extends BroadcastReceiver {
    // 消息页intent
    Intent fristintent = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();

        if (s.equals("update")) {
            Log.i("进入跳转", "进入跳转");
            fristintent = new Intent(context, DownloadActivity.class);
            // Needed because the receiver's context is not an activity, and starting an activity
            // from outside one requires a new task.
            fristintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(fristintent);
        }
    }
}
