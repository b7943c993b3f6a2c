/*
 * Sends messages at five priority levels to Android's log, all under one fixed tag so the app's
 * output can be filtered together.
 */
package com.pribetia.dncalculators.utils;

public class Log {

    /**
     * Every method uses this tag, so changing it renames the filter for all log lines.
     */
    private static final String TAG = "DCal";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void v(String msg) {
        android.util.Log.v(TAG, msg);
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void w(String msg) {
        android.util.Log.w(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }

}
