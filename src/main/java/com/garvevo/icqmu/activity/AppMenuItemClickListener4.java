/*
 * Routes taps on an app menu list by position. Position 0 opens the card screen when the user is
 * logged in, and the login screen otherwise. Position 1 opens a fixed web page in whatever app
 * handles ACTION_VIEW. Any other position is ignored.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class AppMenuItemClickListener4 implements AdapterView.OnItemClickListener {
	final AppActivity activity;

	AppMenuItemClickListener4(AppActivity activity) {
		super();
	  this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
			long paramLong) {

		switch (paramInt) {
		case 0:
			// A loginState of 0 counts as logged out, and the two string extras are passed to the
			// login screen.
			if (MainActivity.loginState == 0) {
				Intent intent = new Intent(this.activity,
						ChongYiDengLuActivity.class);
				intent.putExtra("login_flag", "0");
				intent.putExtra("select_item", "1");
				this.activity.startActivity(intent);
			} else {
				Intent intent = new Intent(this.activity, CardActivity.class);
				this.activity.startActivity(intent);
			}
			break;
		case 1:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// If no app can handle the web address, startActivity throws
			// ActivityNotFoundException.
			Uri content_url = Uri.parse("http://portal.campus.example/ExtVersion/AppLogin.html");
			intent.setData(content_url);
			this.activity.startActivity(intent);
			break;
		default:
			break;
		}

	}

}
