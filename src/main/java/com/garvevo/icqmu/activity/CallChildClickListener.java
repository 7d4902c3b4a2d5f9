/*
 * Places a phone call for a tapped contact in PhoneNumberContentActivity's grouped directory. The
 * row is looked up as deptPhoneGroups[group][child], and an ACTION_CALL intent carrying a tel: URI
 * is started from the activity.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

	final class CallChildClickListener implements
			android.widget.ExpandableListView.OnChildClickListener {

		final PhoneNumberContentActivity activity;

		CallChildClickListener(PhoneNumberContentActivity activity1) {
			activity = activity1;
		}

		@Override
		public final boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			
			List list = (List) ((List) activity.deptPhoneGroups.get(groupPosition)).get(childPosition);
			// the phone number is the third entry of a contact row
			if (list.size() > 2) {
				Intent intent = new Intent("android.intent.action.CALL");
				// An empty number is skipped, so no call intent is launched with a bare tel: URI.
				// Rows with fewer than three entries are already skipped above.
				if (!((String) list.get(2)).equals("")) {
					intent.setData(Uri.parse((new StringBuilder())
							.append("tel:").append((String) list.get(2))
							.toString()));
					activity.startActivity(intent);
				}
			}
			// Returning false reports the click as not consumed, even when a call was started.
			return false;
		}
	}
