/*
 * Tapping an image looks up its picture URL in the activity's hm by the view's id, starts a BINARY
 * NoticeInfoImageLoadTask for it, and shows oldPwin centred over newcontent_root.
 */
package com.garvevo.icqmu.activity;

import android.view.Gravity;
import android.view.View;

import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class NoticeInfoImageClickListener implements View.OnClickListener {

	final NoticeInfoActivity activity;

	NoticeInfoImageClickListener(NoticeInfoActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		// old_pic is hidden here and shown again only by the load task's result.
		activity.old_pic.setVisibility(View.GONE);

		String url = (String) activity.hm.get(view.getId());

		ActivityRequest r = new ActivityRequest(url);

		r.setMethod("BINARY");
		new NoticeInfoImageLoadTask(this, activity).execute(r);
		activity.oldPwin.showAtLocation((View) activity.findViewById(R.id.newcontent_root),
				Gravity.CENTER, 0, 0);
	}

}
