/*
 * Decodes downloaded image bytes into a bitmap and puts it in the activity's old_pic view with a
 * zoom touch handler.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class JYSTInfoImageLoadTask extends LoadingTask {

	/**
	 * The activity and its old_pic view are reached through this listener.
	 */
	final JYSTInfoImageClickListener clickListener;
	

	JYSTInfoImageLoadTask(JYSTInfoImageClickListener imageClickListener,
			Context context) {
		super(context);
		clickListener = imageClickListener;

	}

	@SuppressWarnings("rawtypes")
	@Override
	protected final void onResult(Map map) {		
			// old_pic was hidden by the click listener, so the previous picture stays out of sight
			// until new bytes arrive.
			clickListener.activity.old_pic.setVisibility(View.VISIBLE);
			// The bytes are read from the RESPONSE_BYTE key of the result map.
			byte[] bytes = (byte[]) map.get("RESPONSE_BYTE");
			Log.d("haha", "----success---");

			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			clickListener.activity.old_pic.setImageBitmap(bitmap);
			clickListener.activity.old_pic
					.setOnTouchListener(new ImageZoomTouchListener());
			
		}

}
