/*
 * Finishes NoticeInfoImageClickListener's request: the result's RESPONSE_BYTE bytes are decoded
 * into a Bitmap, set on old_pic, and old_pic gets a new ImageZoomTouchListener.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class NoticeInfoImageLoadTask extends LoadingTask {

	final NoticeInfoImageClickListener clickListener;

	NoticeInfoImageLoadTask(NoticeInfoImageClickListener imageClickListener,
			Context context) {
		super(context);
		clickListener = imageClickListener;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected final void onResult(Map map) {
		// Visibility is restored here because the click listener hid old_pic before the request
		// started.
		clickListener.activity.old_pic.setVisibility(View.VISIBLE);
		byte[] bytes = (byte[]) map.get("RESPONSE_BYTE");
		// decodeByteArray returns null for undecodable bytes, leaving old_pic empty.
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		clickListener.activity.old_pic.setImageBitmap(bitmap);
		clickListener.activity.old_pic
				.setOnTouchListener(new ImageZoomTouchListener());
	}

}
