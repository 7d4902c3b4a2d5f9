/*
 * Keeps one CookieStore in a static field shared across the process; the getter returns null until
 * setCookieStore is called, and after that whatever was last set.
 */
package com.garvevo.icqmu.config;

import org.apache.http.client.CookieStore;

public final class CookieHolder {
    private static CookieStore cookieStore;

    public static CookieStore getCookieStore() {
        return cookieStore;
    }

    public static void setCookieStore(CookieStore cookieStore) {
        CookieHolder.cookieStore = cookieStore;
    }
}
