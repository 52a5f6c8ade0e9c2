// A stand-in for the AdScript API client library (com.ralsaro.adscriptapiclient), which no registry serves.
package com.ralsaro.adscriptapiclient;

import android.util.Log;

/** Writes the collector's log lines to the Android log. */
public class AdScriptLogger implements AdScriptLogPrinter {
    private static final String TAG = "AdScript";

    @Override
    public void printLogMessage(String message) {
        Log.d(TAG, message);
    }
}
