/*
 * Shows a downloaded picture in the oldPicImage view of LectureInfoActivity once the binary
 * request started by LectureImageClickListener completes, and turns on touch zooming for it.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class LectureImageCallback extends LoadingTask {
	
	final LectureImageClickListener owner;
	
	LectureImageCallback(LectureImageClickListener owner, Context context) {
		super(context);
		this.owner = owner;
	}
	
	@Override
	protected final void onResult(Map result) {
		// The click listener hid this view before sending the request, so it reappears only
		// together with the new picture.
		owner.activity.oldPicImage.setVisibility(View.VISIBLE);
		byte[] data = (byte[]) result.get("RESPONSE_BYTE");
		Log.d("haha", "----success---");
		// RESPONSE_BYTE must be present, because its length is read directly.
		Bitmap myBmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		owner.activity.oldPicImage.setImageBitmap(myBmp);
		owner.activity.oldPicImage.setOnTouchListener(new ImageZoomTouchListener());
	}
}
