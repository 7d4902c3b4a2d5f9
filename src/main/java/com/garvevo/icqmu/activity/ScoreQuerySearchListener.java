/*
 * Builds a score list request from the activity's chosen year, term and course kind. It clears the
 * old results and runs ScoreQueryTask to fill them.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.net.UrlEncoder;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class ScoreQuerySearchListener implements View.OnClickListener {

	final ScoreQueryActivity activity;
	
	ScoreQuerySearchListener(ScoreQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		String courseType = "";
		// The first course type label maps to "1" and the second to "2". Any other value,
		// including the third label, maps to "3".
		if (activity.selectedType.equals("必修课")) {
			courseType = "1";
		} else if (activity.selectedType.equals("限选课")) {
			courseType = "2";
		} else {
			courseType = "3";
		}
		
		// Clearing before the request matters because the task appends to results. Without it,
		// each search would add its rows to the previous ones.
		activity.results.clear();

		String url = "";
		// ServerConfig.isIntranet() picks the server. Only the student id is URL-encoded, and
		// year, term and kind are appended as they are.
		if (ServerConfig.isIntranet()) {
			url = "http://203.0.113.85:8888/campus_senate/StudentScoreServlet?method=getStudentScoreList&student_id="
			+ UrlEncoder.encode(MainActivity.stateText) + "&year=" + activity.selectedYear + "&issue="
			+ activity.selectedTerm + "&course_kind=" + courseType;

		} else {
			url = "http://203.0.113.149:8888/campus_senate/StudentScoreServlet?method=getStudentScoreList&student_id="
			+ UrlEncoder.encode(MainActivity.stateText) + "&year=" + activity.selectedYear + "&issue="
			+ activity.selectedTerm + "&course_kind=" + courseType;
		}
		
		ActivityRequest req = new ActivityRequest(url);	
		// The listener is handed to the task so that its onResult can reach the activity through
		// listener.activity.
		ScoreQueryTask queryTask = new ScoreQueryTask(this, activity);
		queryTask.execute(req);
		
	}
}
