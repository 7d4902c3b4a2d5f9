/*
 * Handles the Method=26 submit response by passing its RESPONSE_CONTENT body, which may be null,
 * to OAFWInfoActivity.parseSubmitResult through the listener's owner.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

	final class SubmitTask extends LoadingTask {

		final SubmitClickListener owner;

		SubmitTask(SubmitClickListener owner, Context context) {
			super(context);
			this.owner = owner;
		}

		@Override
		protected final void onResult(Map responseHeaders) {

			String result = (String) responseHeaders
					.get("RESPONSE_CONTENT");

			// 处理发送结果
			owner.owner.parseSubmitResult(result);

		}

	}
