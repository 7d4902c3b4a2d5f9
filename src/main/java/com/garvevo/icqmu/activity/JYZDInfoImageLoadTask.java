/*
 * Decodes downloaded image bytes into a bitmap and shows it in the activity's zoomImage view with
 * a zoom touch handler.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class JYZDInfoImageLoadTask extends LoadingTask {

	/**
	 * The activity and its zoomImage view are reached through this listener.
	 */
	final JYZDInfoImageClickListener clickListener;
	

	JYZDInfoImageLoadTask(JYZDInfoImageClickListener imageClickListener,
			Context context) {
		super(context);
		clickListener = imageClickListener;

	}

	@SuppressWarnings("rawtypes")
	@Override
	protected final void onResult(Map map) {		
			// zoomImage was hidden by the click listener, so the previous picture stays out of
			// sight until the new bytes arrive.
			clickListener.activity.zoomImage.setVisibility(View.VISIBLE);
			// The bytes are read from the RESPONSE_BYTE key of the result map.
			byte[] bytes = (byte[]) map.get("RESPONSE_BYTE");
			Log.d("haha", "----success---");
			
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			clickListener.activity.zoomImage.setImageBitmap(bitmap);
			clickListener.activity.zoomImage
					.setOnTouchListener(new ImageZoomTouchListener());
			
		}

}
