// A stand-in for the AdScript API client library (com.ralsaro.adscriptapiclient), which no registry serves.
package com.ralsaro.adscriptapiclient;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Debug view of a collector. check() turns it on when the log tag "AdScriptDebugger" is loggable
 * at DEBUG (off by default); it then runs the collector's change checks every 30 ms and writes its
 * messages to the log. It sends nothing over the network.
 */
public class AdScriptDebugger {
    private static final String TAG = "AdScriptDebugger";

    /** The collector: a TimerTask whose runs are the debugger's change checks. */
    private TimerTask collector;
    private String sessionId;
    private boolean enabled;

    public void setCollector(TimerTask collector) {
        this.collector = collector;
    }

    public void check() {
        enabled = Log.isLoggable(TAG, Log.DEBUG);
        if (enabled && collector != null) {
            new Timer(TAG, true).schedule(collector, 30, 30);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        pushMessage("sessionStart", sessionId);
    }

    public void pushMessage(String name, Object message) {
        if (enabled) {
            Log.d(TAG, "[" + sessionId + "] " + name + ": " + message);
        }
    }
}
