// A stand-in for the AdScript API client library (com.ralsaro.adscriptapiclient), which no registry serves.
package com.ralsaro.adscriptapiclient;

/** Thrown by AdScriptCollector.push when the event data is not valid. */
public class AdScriptException extends Exception {
    public AdScriptException(String message) {
        super(message);
    }
}
