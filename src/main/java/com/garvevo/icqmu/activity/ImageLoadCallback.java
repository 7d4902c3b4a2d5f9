/*
 * Shows a downloaded picture in the owning listener's activity once LoadingTask delivers its
 * result: popupImage is made visible, the RESPONSE_BYTE bytes are decoded into a Bitmap and set,
 * and touches go to a new ImageZoomTouchListener.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class ImageLoadCallback extends LoadingTask {

	final NewsContentItemClickListener owner;

	ImageLoadCallback(NewsContentItemClickListener owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final void onResult(Map result) {
		owner.activity.popupImage.setVisibility(View.VISIBLE);
		byte[] data = (byte[]) result.get("RESPONSE_BYTE");
		// decodeByteArray returns null for bytes it can't decode, which leaves popupImage blank.
		Bitmap myBmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		owner.activity.popupImage.setImageBitmap(myBmp);
		owner.activity.popupImage.setOnTouchListener(new ImageZoomTouchListener());
	}
}
