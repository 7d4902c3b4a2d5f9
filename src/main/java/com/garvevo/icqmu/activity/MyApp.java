/*
 * Holds one cookie store on the application object, null until setCookieStore is called.
 */
package com.garvevo.icqmu.activity;

import android.app.Application;

import org.apache.http.client.CookieStore;

public class MyApp extends Application {
	private CookieStore cookieStore;

	public final CookieStore getCookieStore() {
		return cookieStore;
	}

	public final void setCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

}
