// A stand-in for the AdScript API client library (com.ralsaro.adscriptapiclient), which no registry serves.
package com.ralsaro.adscriptapiclient;

/** Where the collector writes its log lines. */
public interface AdScriptLogPrinter {
    void printLogMessage(String message);
}
