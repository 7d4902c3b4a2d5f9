/*
 * Click listener that finishes the owning NewsContentActivity, closing the article screen.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class NewsContentCloseListener implements View.OnClickListener {
	NewsContentCloseListener(final NewsContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
	final NewsContentActivity activity;
	
	
}
