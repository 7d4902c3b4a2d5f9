/*
 * Validates the chosen start and end dates and, when they pass, sends the record query to one of
 * two servers, handing the reply to MetroCardQueryResponseHandler. An empty date, an end before
 * the start, or a span over 90 days each stop the query and show a warning dialog instead. Both
 * dates are read from the activity as "yyyy-MM-dd" strings.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;

import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.config.SessionCookies;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class MetroCardQueryClickListener implements View.OnClickListener{
    final MetroCardActivity activity;

    MetroCardQueryClickListener(MetroCardActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (this.activity.startDate.equals("") || this.activity.endDate.equals("")) {
        	new AlertDialog.Builder(this.activity)
        	.setTitle("提示")
        	.setIcon(android.R.drawable.ic_dialog_info)
        	.setMessage("请先设置时间！")
        	.setPositiveButton("确定", new MetroCardNoDateOkListener(
        			MetroCardQueryClickListener.this))
        	.setNegativeButton("取消", new MetroCardNoDateCancelListener(
        			MetroCardQueryClickListener.this))
        	.create().show();
        } else {
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date endDate = null;
			Date startDate = null;
			long interval = 0;
			try {
				endDate = sdf.parse(this.activity.endDate);
				startDate = sdf.parse(this.activity.startDate);
				// Whole days between the dates, truncated: 7,862,400,000 ms apart divided by
				// 86,400,000 ms per day gives 91, which is refused, while exactly 90 days passes.
				// If either date fails to parse, the stack trace is printed and interval stays 0.
				interval = (endDate.getTime() - startDate.getTime())
				/ (3600 * 24 * 1000);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The dates are compared as strings; with zero-padded "yyyy-MM-dd" text this matches
			// calendar order, and this check and the next are exclusive, so exactly one of them
			// runs.
			if (this.activity.endDate.compareTo(this.activity.startDate) < 0) {
				new AlertDialog.Builder(this.activity)
				.setTitle("提示")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage("开始时间必须小于结束时间，请重新设置日期！")
				.setPositiveButton("确定", new MetroCardDateOrderOkListener(
						MetroCardQueryClickListener.this))
				.setNegativeButton("取消", new MetroCardDateOrderCancelListener(
						MetroCardQueryClickListener.this))
				.create().show();
			}
			if (this.activity.endDate.compareTo(this.activity.startDate) >= 0) {
				if (interval > 90) {
					new AlertDialog.Builder(this.activity)
					.setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("只能查询三个月之内的记录,请重新设置日期！")
					.setPositiveButton("确定", new MetroCardRangeOkListener(
							MetroCardQueryClickListener.this))
					.setNegativeButton("取消", new MetroCardRangeCancelListener(
							MetroCardQueryClickListener.this))
					.create().show();
				} else {
					String a = this.activity.startDate;
	                String b = this.activity.endDate;
	                ActivityRequest request;
	                if(ServerConfig.useInternalServer())
	                {
	                	request = new ActivityRequest("https://203.0.113.39:80/queryTradeDetailInfo.do?startDate="+a+"&endDate="+b);
	
	                }
	                else
	                {
	                	request = new ActivityRequest("https://card.campus.example:80/queryTradeDetailInfo.do?startDate="
	                			+ a
	                			+"&endDate="
	                			+b);
		
	                }
	                // The cookie store from SessionCookies goes along as the request tag, and the
	                // activity serves as the handler's context.
	                request.setTag(SessionCookies.getCookieStore());
	                new MetroCardQueryResponseHandler(
	                        MetroCardQueryClickListener.this, this.activity).execute(request);
				}
			}
        }
	}
}
