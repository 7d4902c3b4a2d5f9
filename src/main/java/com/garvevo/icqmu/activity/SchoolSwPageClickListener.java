/*
 * Moves the list to the first, previous, next or last page, keeping the activity's page within 1
 * to pageSize. It then reloads the list through the activity, rebuilds the adapter and refreshes
 * the page indicator, all while the progress dialog is shown.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import java.util.List;

final class SchoolSwPageClickListener implements View.OnClickListener
{
	final SchoolSwActivity activity;
	private int buttonId;
	
	public SchoolSwPageClickListener(SchoolSwActivity activity, int buttonId)
	{
		this.activity = activity;
		this.buttonId = buttonId;
	}

	public void onClick(View v)
	{
		activity.progressDialog.show();
		
		// the page path is built here but not passed on; loadData() reloads the list
		String pageUrl = "";
		String pageDomain = "";
		
		switch(buttonId) {
		case R.id.shoolSwTop_page_first:
			pageUrl = pageDomain + "/" + "menu_1.jsp";
			activity.page = 1;
			break;
		case R.id.shoolSwTop_page_pre:
			// Clamps at the first page, so pressing previous on page 1 stays on page 1 but still
			// reloads.
			if (activity.page <= 1) {
				pageUrl = pageDomain + "/" + "menu_1.jsp";
			    activity.page = 1;
			} else {
				pageUrl = pageDomain + "/" + "menu_" + (activity.page - 1) + ".jsp";
			    activity.page--;
			}
			break;
		case R.id.shoolSwTop_page_next:
			// Clamps at pageSize. With pageSize 5, page 3 goes to 4, and page 5 stays 5.
			if (activity.page >= activity.pageSize) {
				pageUrl = pageDomain + "/" + "menu_" + activity.pageSize + ".jsp";
				activity.page = activity.pageSize;
			} else {
				pageUrl = pageDomain + "/" + "menu_" + (activity.page + 1) + ".jsp";
				activity.page++;
			}
			break;
		case R.id.shoolSwTop_page_last:
			pageUrl = pageDomain + "/" + "menu_" + activity.pageSize + ".jsp";
			activity.page = activity.pageSize;
			break;
		}
		
		// This runs on the click's thread, so loading finishes before the dialog is cancelled. An
		// unknown button id leaves page unchanged but still reloads.
		List loaddata = activity.loadData();
		activity.adapter = new SchoolSwListAdapter(activity, activity, loaddata);
		activity.setListAdapter(activity.adapter);
		activity.updatePageInfo();
		
		activity.progressDialog.cancel();
	}
}
