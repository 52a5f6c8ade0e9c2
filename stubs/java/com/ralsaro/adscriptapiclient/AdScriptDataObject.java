// A stand-in for the AdScript API client library (com.ralsaro.adscriptapiclient), which no registry serves.
package com.ralsaro.adscriptapiclient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key/value data of an event, of the content metadata or of the player state, kept as a JSON
 * object. Equal contents give equal hash codes, which is what the collector's debugger checks
 * compare.
 */
public class AdScriptDataObject {
    private final JSONObject data = new JSONObject();

    /** Sets a value; a null value removes the key. */
    public void set(String key, Object value) throws JSONException {
        data.put(key, value);
    }

    /** The value as a string, or "" when the key is not set. */
    public String getString(String key) {
        return data.optString(key, "");
    }

    public JSONObject getData() {
        return data;
    }

    @Override
    public String toString() {
        return data.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
