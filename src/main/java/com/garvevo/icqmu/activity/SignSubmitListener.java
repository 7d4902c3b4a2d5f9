/*
 * Submit button handler for the sign-off form. With state "0" it finishes the activity; with state
 * "1" it needs the trimmed text of ed to be non-empty, runs that text through CryptoUtils.sign and
 * sends a Method=15 request with isRead=1 via SignResponseTask, or shows an empty-opinion alert
 * when it is blank. Any other state does nothing.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

/**
 * 提交处理(待处理事务)
 */
final class SignSubmitListener implements View.OnClickListener
{
	final OASWInfoLoadCallback activity;

	SignSubmitListener(OASWInfoLoadCallback activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// state must be non-null; the two checks are separate ifs, so both are evaluated in turn.
		if (activity.activity.state.trim().equals("0"))
		{
			activity.activity.finish();
		}

		if (activity.activity.state.trim().equals("1"))
		{
			if (!activity.activity.ed.getText().toString().trim()
					.equals(""))
			{
				String idea = CryptoUtils.sign(AppConfig.userId,
						AppConfig.encryptionKey.getBytes(),
						activity.activity.ed.getText().toString()
								.trim());
				String str;
				if (ServerConfig.isIntranet())
				{
					// mainId goes into the query as it is, while the opinion text is passed
					// through sign first.
					str = "http://203.0.113.60:18080/Messages.jsp?Method=15&mainId="
							+ activity.activity.mainId
							+ "&isRead=1&idea="
							+ idea;
				} else
				{
					str = "http://office.college.example:18080/Messages.jsp?Method=15&mainId="
							+ activity.activity.mainId
							+ "&isRead=1&idea="
							+ idea;
				}
				ActivityRequest request = new ActivityRequest(str);
				request.setEncoding("GBK");
				new SignResponseTask(SignSubmitListener.this, activity.activity).execute(new ActivityRequest[]
				{ request });
			} else
			{
				new AlertDialog.Builder(activity.activity)
						.setTitle("提示")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage("签阅意见不能为空！")
						.setPositiveButton("确定", new EmptyOpinionDialogListener(SignSubmitListener.this))
						.create().show();
			}
		}
	}
}
