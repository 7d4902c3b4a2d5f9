/*
 * Closes the PopupWindow given at construction when the bound view is tapped.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

final class DismissPopupClickListener2 implements OnClickListener {

	final OAFWInfoActivity owner;
	/**
	 * The popup this listener dismisses; it stays fixed for the listener's lifetime.
	 */
	private final PopupWindow window;

	DismissPopupClickListener2(OAFWInfoActivity owner, PopupWindow window) {
		this.owner = owner;
		this.window = window;
	}

	@Override
	public final void onClick(View v) {
		window.dismiss();
	}

}
