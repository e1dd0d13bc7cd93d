/*
 * Sends each message to Android's log under one fixed tag, at error priority for ERROR and info
 * priority for anything else.
 */
package app.utils;

import android.util.Log;

public class AppLogger {

    private static final String TAG = "Appino";

    public enum LogLevel {
        INFO, ERROR
    }

    public static void log(String message, LogLevel logLevel) {
        if (logLevel == LogLevel.ERROR) {
            Log.e(TAG, message);
        } else {
            Log.i(TAG, message);
        }
    }
}
