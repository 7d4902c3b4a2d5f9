/*
 * Dismisses the PopupWindow handed in at construction whenever the view it is attached to is
 * clicked, for popups shown by KeYanFeeInfoActivity.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener2 implements View.OnClickListener {

	final KeYanFeeInfoActivity activity;
	private final PopupWindow popupWindow;

	PopupDismissListener2(KeYanFeeInfoActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}
	
	@Override
	public final void onClick(View view) {
		popupWindow.dismiss();
	}
}
