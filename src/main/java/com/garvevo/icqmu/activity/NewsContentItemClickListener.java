/*
 * Opens a tapped image in a popup. It hides the popup's image, looks up the URL in imageUrls by
 * the clicked view's id, and starts a binary download through ImageLoadCallback. It then shows the
 * popup centred over newcontent_root while the image loads.
 */
package com.garvevo.icqmu.activity;

import android.view.Gravity;
import android.view.View;

import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class NewsContentItemClickListener implements View.OnClickListener{

	NewsContentItemClickListener(final NewsContentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.popupImage.setVisibility(View.GONE);
		// The clicked view's id is the lookup key into imageUrls, so each clickable image view
		// needs an id with a URL stored under it.
		final String url=(String)activity.imageUrls.get(v.getId());
	
		final ActivityRequest request = new ActivityRequest(url);
		// BINARY asks for the body as raw data instead of text, as the image decoder needs.
		request.setResponseType("BINARY");	
	
		new ImageLoadCallback(this,activity).execute(new ActivityRequest[] { request });
		activity.picPopup.showAtLocation((View) activity.findViewById(R.id.newcontent_root), Gravity.CENTER, 0,
				0);
		
	}

	final NewsContentActivity activity;
}
