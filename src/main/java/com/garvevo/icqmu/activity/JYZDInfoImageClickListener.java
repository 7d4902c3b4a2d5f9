/*
 * Shows a tapped inline image full size: zoomImage is hidden, the address mapped to the view's id
 * is fetched as binary, and zoomPopup opens centred over the root while JYZDInfoImageLoadTask
 * fills it.
 */
package com.garvevo.icqmu.activity;

import android.view.Gravity;
import android.view.View;

import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class JYZDInfoImageClickListener implements View.OnClickListener {

	final JYZDInfoActivity activity;

	JYZDInfoImageClickListener(JYZDInfoActivity jystInfoActivity) {
		activity = jystInfoActivity;
	}

	@Override
	public void onClick(View view) {
		activity.zoomImage.setVisibility(View.GONE);

		// imageUrlMap is keyed by view id, so each image view must be registered there before it
		// can be clicked.
		String url = (String) activity.imageUrlMap.get(view.getId());
		
		ActivityRequest r = new ActivityRequest(url);
		
		r.setMethod("BINARY");
		new JYZDInfoImageLoadTask(this, activity).execute(r);
		activity.zoomPopup.showAtLocation((View) activity.findViewById(R.id.newcontent_root),
				Gravity.CENTER, 0, 0);
	}

}
