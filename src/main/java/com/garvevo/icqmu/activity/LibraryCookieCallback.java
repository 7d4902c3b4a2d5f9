/*
 * Saves the response text on LibraryActivity as pendingUrl, which LibraryMenuItemClickListener
 * later passes on. Stores the response cookie store on the MyApp application object, where it is
 * held app-wide.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import org.apache.http.client.CookieStore;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class LibraryCookieCallback extends LoadingTask {

	final LibraryActivity activity;

	LibraryCookieCallback(LibraryActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Map result) {
		activity.pendingUrl = (String) result.get("RESPONSE_CONTENT");
		((MyApp) activity.getApplicationContext()).setCookieStore((CookieStore) result.get("RESPONSE_COOKIE_STORE"));
	}
}
