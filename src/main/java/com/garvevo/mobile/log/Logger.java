/*
 * Static debug logger that writes every message under the shared TAG, prefixed with the class name
 * when one is given.
 */
package com.garvevo.mobile.log;

import android.util.Log;

public final class Logger {

    public static String TAG = "application_log";

    public static void log(final String message) {
        log(message, null);
    }

    public static void log(final String message, final Class classz) {
        String prefix = "";
        if (classz != null) {
            prefix = classz.getName() + ": ";
        }
        Log.d(TAG, prefix + message);
    }
}
