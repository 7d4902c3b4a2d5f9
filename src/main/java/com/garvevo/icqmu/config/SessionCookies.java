/*
 * Same static holder pattern as CookieHolder but with its own field, so a store set here is not
 * visible through CookieHolder; CardReportHistoryActivity reads this one for its request tag.
 */
package com.garvevo.icqmu.config;

import org.apache.http.client.CookieStore;

/**
 * 保存HTTP会话所用的CookieStore<br>
 */
public final class SessionCookies {
    private static CookieStore cookieStore;

    public static CookieStore getCookieStore() {
        return cookieStore;
    }

    public static void setCookieStore(CookieStore cookieStore) {
        SessionCookies.cookieStore = cookieStore;
    }
}
