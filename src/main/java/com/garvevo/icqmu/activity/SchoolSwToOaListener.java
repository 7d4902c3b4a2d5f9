/*
 * Switches from this list screen to the mobile office screen.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class SchoolSwToOaListener implements View.OnClickListener
{
	final SchoolSwActivity activity;
	
	SchoolSwToOaListener(SchoolSwActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		Intent it = new Intent(activity, MobileOAActivity.class);
		activity.startActivity(it);
		// Finishing the activity takes it off the back stack, so back from the office screen does
		// not return here.
		activity.finish();
	}
}
