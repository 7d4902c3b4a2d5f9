/*
 * Handles the reply to a login-page request by storing its cookie store as the shared session
 * cookies, then downloading the captcha image with those cookies on a background thread and
 * showing it in the login activity. ServerConfig.isIntranet() picks which of two hosts the image
 * comes from, and the progress dialog is hidden once the download ends, whether or not it
 * succeeded.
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

final class CaptchaLoadCallback extends LoadingTask {

	final KeYanLoginActivity activity;

	CaptchaLoadCallback(KeYanLoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Map result) {
		// The cookies are kept so that the captcha fetch and the later title-page check in
		// LoginResponseCallback share one server session.
		CookieStore cookieStore = (CookieStore) result.get("RESPONSE_COOKIE_STORE");
		SessionCookies.setCookieStore(cookieStore);

		// The captcha is fetched off the main thread and shown on it.
		new AsyncTask<Void, Void, byte[]>() {
			@Override
			protected byte[] doInBackground(Void... none) {
				HttpSender sender= null;
				// Stays null if the fetch throws, and onPostExecute treats null as no image to
				// show.
				byte[] imagebytes = null;
				try {
					if (ServerConfig.isIntranet()) {
						sender = new HttpSender();
						imagebytes = sender.fetchBytes("https://203.0.113.10:80/pages/yzm/ckimage.jsp", cookieStore);
					} else {
						sender = new HttpSender();
						imagebytes = sender.fetchBytes("https://card.university.example:80/pages/yzm/ckimage.jsp", cookieStore);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return imagebytes;
			}

			@Override
			protected void onPostExecute(byte[] imagebytes) {
				// the captcha download may have failed
				if (imagebytes != null) {
					Bitmap image = BitmapFactory.decodeByteArray(imagebytes, 0, imagebytes.length);
					activity.captchaImage.setImageBitmap(image);
				}
				// This runs on both paths, so a failed download still clears the dialog.
				KeYanLoginActivity.hideProgressDialog(activity);
			}
		}.execute();
	}
}
