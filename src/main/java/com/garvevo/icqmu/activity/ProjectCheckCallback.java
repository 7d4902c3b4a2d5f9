/*
 * Checks whether the user who just logged in has research projects and, if so, moves from
 * KeYanLoginActivity to KeYanProjectAllActivity. It is reached through LoginResponseCallback,
 * whose owner is the LoginClickListener2 holding the activity.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class ProjectCheckCallback extends LoadingTask {

	final LoginResponseCallback owner;

	ProjectCheckCallback(LoginResponseCallback owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final void onResult(Map result) {
		String content = (String) result.get("RESPONSE_CONTENT");
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(content );
			String sub_code = jsonObject.getString("sub_code").toString();
			// A sub_code of "1" opens the project list with the trimmed user name as userid and
			// closes the login screen; any other code shows a no-projects message.
			if (sub_code.equals("1")) {
				Intent intent = new Intent(owner.owner.activity,
						KeYanProjectAllActivity.class);
				intent.putExtra("userid", owner.owner.activity.userNameEdit.getText()
						.toString().trim());
				owner.owner.activity.startActivity(intent);
				owner.owner.activity.finish();
			} else {
				owner.owner.activity.dialogBuilder.setMessage("您没有科研项目！").show();
			}

		} catch (JSONException e) {
			// A malformed reply is only logged, so the user stays on the login screen without a
			// message.
			e.printStackTrace();
		}
	}
}
