/*
 * Opens the picture popup on LectureInfoActivity for the clicked image. The clicked view's id
 * selects the address in imageUrls, and a binary request is sent whose callback fills oldPicImage.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class LectureImageClickListener implements View.OnClickListener {
	
	final LectureInfoActivity activity;
	
	LectureImageClickListener(LectureInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Hidden first, so the previous picture doesn't show while the new one loads.
		activity.oldPicImage.setVisibility(View.GONE);
		String url = (String) activity.imageUrls.get(v.getId());
		ActivityRequest request = new ActivityRequest(url);
		request.setMethod("BINARY");
		new LectureImageCallback(this, activity).execute(new ActivityRequest[] { request });
		activity.picPopup.showAtLocation((View) activity.findViewById(R.id.newcontent_root), 17, 0, 0);
	}
}
