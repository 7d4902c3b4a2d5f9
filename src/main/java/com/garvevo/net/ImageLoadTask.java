package com.garvevo.net;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.Map;

/**
 * Fetches a picture with RetryRequester off the main thread and then shows it in its view. A
 * picture that can't be fetched leaves the view empty.
 */
public final class ImageLoadTask extends AsyncTask<String, Void, Map> {

	private final ImageView view;

	public ImageLoadTask(ImageView view) {
		this.view = view;
	}

	@Override
	protected Map doInBackground(String... urls) {
		return new RetryRequester().requestWithRetry(urls[0]);
	}

	@Override
	protected void onPostExecute(Map result) {
		byte[] bytes = (byte[]) result.get("resultByte");
		if (bytes != null) {
			view.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
		}
	}
}
