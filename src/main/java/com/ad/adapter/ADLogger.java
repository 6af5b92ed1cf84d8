/*
 * Writes the adapter's messages to Android's log under one fixed tag, at info or debug level.
 */
package com.ad.adapter;

import android.util.Log;

public class ADLogger
{
    private static final String TAG = "ADLogger";

    public static void info(String msg)
    {
        Log.i(TAG, msg);
    }

    public static void log(String msg)
    {
        Log.d(TAG, msg);
    }
}
