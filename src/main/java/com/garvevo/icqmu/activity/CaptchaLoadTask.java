/*
 * Runs when a loading request finishes. It saves the response cookie store as the shared session
 * cookies, then downloads the captcha image on a background thread using those cookies. The image
 * is shown in the login activity on the main thread. ServerConfig.isIntranet() picks the intranet
 * or the public host, and activity.onCaptchaLoaded() runs after every attempt, with or without an
 * image.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.util.Map;

import org.apache.http.client.CookieStore;

import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.config.SessionCookies;
import com.garvevo.mobile.net.http.android.client.HttpSender;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class CaptchaLoadTask extends LoadingTask {

	final ChongYiDengLuActivity activity;

	CaptchaLoadTask(ChongYiDengLuActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Map result) {
		// This store is passed to the captcha fetch below. LoginClickListener later reads it back
		// as the login request's tag, so both requests carry the same cookies.
		CookieStore cookieStore = (CookieStore) result
				.get("RESPONSE_COOKIE_STORE");
		SessionCookies.setCookieStore(cookieStore);
		// The captcha is fetched off the main thread and shown on it.
		new AsyncTask<Void, Void, byte[]>() {
			@Override
			protected byte[] doInBackground(Void... none) {
				byte[] b = null;
				try {
					if (ServerConfig.isIntranet()) {
						b = new HttpSender().fetchBytes(
								"https://203.0.113.10:80/pages/yzm/ckimage.jsp",
								cookieStore);
					} else {
						b = new HttpSender().fetchBytes(
								"https://portal.example:80/pages/yzm/ckimage.jsp",
								cookieStore);
					}
				} catch (Exception e) {
					// Any failure leaves b null, which onPostExecute treats as no image.
					e.printStackTrace();
				}
				return b;
			}

			@Override
			protected void onPostExecute(byte[] b) {
				// 获取验证码失败时不显示图片
				if (b != null) {
					Bitmap image = BitmapFactory.decodeByteArray(b, 0, b.length);
					activity.captchaImage.setImageBitmap(image);
				}

				// This is called even when b is null, so the activity learns that the attempt
				// ended either way.
				activity.onCaptchaLoaded();
			}
		}.execute();
	}
}
