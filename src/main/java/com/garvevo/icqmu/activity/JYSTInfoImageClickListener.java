/*
 * Shows a tapped inline image full size: old_pic is hidden, the address mapped to the tapped
 * view's id is fetched as binary, and imgpopup opens centred over the news root while
 * JYSTInfoImageLoadTask fills it.
 */
package com.garvevo.icqmu.activity;

import android.view.Gravity;
import android.view.View;

import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class JYSTInfoImageClickListener implements View.OnClickListener{
	final JYSTInfoActivity activity;
	
	JYSTInfoImageClickListener(JYSTInfoActivity jystInfoActivity) {
		activity = jystInfoActivity;
	}

	@Override
	public void onClick(View view) {
		activity.old_pic.setVisibility(View.GONE);

		// imgmap is keyed by view id, so each image view must be registered there before it can be
		// clicked.
		String url = (String) activity.imgmap.get(view.getId());
		
		ActivityRequest r = new ActivityRequest(url);
		
		r.setMethod("BINARY");
		new JYSTInfoImageLoadTask(this, activity).execute(r);
		activity.imgpopup.showAtLocation((View) activity.findViewById(R.id.newcontent_root),
				Gravity.CENTER, 0, 0);
	}

}
