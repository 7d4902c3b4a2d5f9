/*
 * After a successful submission, opens OAQSActivity when the form's oaType is "1" and OABGActivity
 * otherwise. It reaches the form through owner.owner.activity (callback, then click listener, then
 * activity), and the form itself is not finished here.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.Intent;

	final class SuccessDialogListener implements DialogInterface.OnClickListener {

		final SubmitResultCallback owner;

		SuccessDialogListener(SubmitResultCallback owner) {
			this.owner = owner;
		}

		@Override
		public final void onClick(DialogInterface arg0, int arg1) {
			if (owner.owner.activity.oaType.equals("1")) {
				Intent intent = new Intent(owner.owner.activity, OAQSActivity.class);
			owner.owner.activity.startActivity(intent);
			} else {
				Intent intent = new Intent(owner.owner.activity, OABGActivity.class);
			owner.owner.activity.startActivity(intent);
			}
			
		}

		
	}
