/*
 * LoadingTask subclass whose onResult takes the response map, pulls the raw bytes and decodes them
 * with BitmapFactory. It shows the bitmap in the activity's imageView, reached through the
 * listener that created the task.
 */
package com.garvevo.mobile.net.http.android.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class ImageLoadTask extends LoadingTask {
    final ImageDownloadClickListener imageDownloadClickListener;

	ImageLoadTask(ImageDownloadClickListener imageDownloadClickListener, Context context) {
		super(context);
		this.imageDownloadClickListener = imageDownloadClickListener;
	}

	@Override
	protected final void onResult(Map map) {
		// Null when the request failed, in which case there is nothing to show.
		byte[] bytes=(byte[])map.get("RESPONSE_BYTE");
		if(bytes==null){
			return;
		}
		Log.d("haha", "----success---");
		// decodeByteArray returns null for bytes that are not a decodable image, and passing that
		// null to setImageBitmap leaves the view empty.
		Bitmap bitmap=BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		imageDownloadClickListener.activity.imageView.setImageBitmap(bitmap);
	}
	
	
}
