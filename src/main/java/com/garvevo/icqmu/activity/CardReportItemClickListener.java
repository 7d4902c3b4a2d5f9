/*
 * Opens a detail popup for the transaction row the user taps.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 
 *  一卡通 - 交易明细列表项单击事件监听器
 *
 */

final class CardReportItemClickListener implements AdapterView.OnItemClickListener 
{	
	final CardReportHistoryActivity activity;
	
	CardReportItemClickListener(CardReportHistoryActivity activity) 
	{
		this.activity = activity;		
	}	 
	
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The view found by R.id.yktid is passed as the popup's anchor, and the tapped position
		// picks which entry the activity shows.
		activity.showDetailPopup(activity, activity.findViewById(R.id.yktid) ,position); 
	}	 
}
