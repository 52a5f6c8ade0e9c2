// A stand-in for the AdScript API client library (com.ralsaro.adscriptapiclient), which no registry serves.
package com.ralsaro.adscriptapiclient;

/**
 * Pushed event kinds. The order is the one AdScriptCollector.getEventName lists; callers that map
 * their own enums by ordinal (NielsenCollectorImpl) rely on it.
 */
public enum AdScriptEventEnum {
    START,
    PROGRESS1,
    FIRSTQUARTILE,
    MIDPOINT,
    THIRDQUARTILE,
    COMPLETE,
    VIEWSTART,
    VIEWEND
}
