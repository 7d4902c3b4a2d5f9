/*
 * On click, requests a fixed image URL with the result type set to BINARY and runs an
 * ImageLoadTask. That task decodes the returned bytes into the activity's image view.
 */
package com.garvevo.mobile.net.http.android.test;

import android.view.View;

import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class ImageDownloadClickListener implements View.OnClickListener {
    final TestAsynHttpRequestActivity activity;

	ImageDownloadClickListener(TestAsynHttpRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ActivityRequest ar=new ActivityRequest("http://images.example/uploads/avatar_100.jpg");
		ar.setResultType("BINARY");
		ImageLoadTask ilt=new ImageLoadTask(ImageDownloadClickListener.this,activity);
		ilt.execute(ar);
	}
}
