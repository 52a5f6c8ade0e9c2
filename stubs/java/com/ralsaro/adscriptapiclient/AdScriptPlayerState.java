// A stand-in for the AdScript API client library (com.ralsaro.adscriptapiclient), which no registry serves.
package com.ralsaro.adscriptapiclient;

/**
 * Player state values (width, height, normalSpeed, muted, volume, fullscreen, triggeredByUser,
 * visibility) sent with every event.
 */
public class AdScriptPlayerState extends AdScriptDataObject {

    /** The value as an int, or 0 when the key is not set. */
    public int getInt(String key) {
        return getData().optInt(key, 0);
    }
}
