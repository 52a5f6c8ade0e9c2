// A stand-in for the AdScript API client library (com.ralsaro.adscriptapiclient), which no registry serves.
package com.ralsaro.adscriptapiclient;

/** One queued push: the event kind and its data. */
public class AdScriptEventData {
    private final AdScriptEventEnum eventName;
    private final AdScriptDataObject data;

    public AdScriptEventData(AdScriptEventEnum eventName, AdScriptDataObject data) {
        this.eventName = eventName;
        this.data = data;
    }

    public AdScriptEventEnum getEventName() {
        return eventName;
    }

    public AdScriptDataObject getData() {
        return data;
    }
}
