// A stand-in for the AdScript API client library (com.ralsaro.adscriptapiclient), which no registry serves.
package com.ralsaro.adscriptapiclient;

import org.json.JSONException;

/** Identity slots of the user (1 user id, 2 device id, 3 profile id, 5 e-mail hash, ...). */
public class AdScriptI12n extends AdScriptDataObject {

    public void set(int slot, String value) throws JSONException {
        set(Integer.toString(slot), value);
    }
}
