// A stand-in for the AdScript API client library (com.ralsaro.adscriptapiclient), which no registry serves.
package com.ralsaro.adscriptapiclient;

/** Checks pushed event data before it is queued: it must name the asset and its type. */
public class AdScriptDataObjectValidator {
    private static final String[] REQUIRED_KEYS = { "assetId", "type" };

    public void validate(AdScriptDataObject eventData) throws AdScriptException {
        if (eventData == null) {
            throw new AdScriptException("Event data is missing");
        }
        for (String key : REQUIRED_KEYS) {
            if (eventData.getString(key).isEmpty()) {
                throw new AdScriptException("Event data has no " + key);
            }
        }
    }
}
