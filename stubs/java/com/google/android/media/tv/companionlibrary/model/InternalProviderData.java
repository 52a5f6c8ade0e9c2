// A stand-in for the Android TV Input Framework companion library (com.google.android.media.tv.companionlibrary), which no registry serves.
package com.google.android.media.tv.companionlibrary.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The app's own data of a channel or program, stored as JSON in the TV provider's
 * COLUMN_INTERNAL_PROVIDER_DATA blob: the video type and URL, whether the programs repeat, the
 * recording start time, and custom key/value pairs (put/get).
 */
public class InternalProviderData {
    private static final String KEY_VIDEO_TYPE = "type";
    private static final String KEY_VIDEO_URL = "url";
    private static final String KEY_REPEATABLE = "repeatable";
    private static final String KEY_RECORDING_START_TIME = "recording_start_time";
    private static final String KEY_CUSTOM_DATA = "custom";

    /** Video type when none was set. */
    public static final int TYPE_INVALID = -1;

    private final JSONObject json;

    public InternalProviderData() {
        json = new JSONObject();
    }

    /** Reads the blob written by {@link #toBytes()}. */
    public InternalProviderData(byte[] bytes) throws ParseException {
        try {
            json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new ParseException(e.getMessage());
        }
    }

    public byte[] toBytes() {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public int getVideoType() {
        return json.optInt(KEY_VIDEO_TYPE, TYPE_INVALID);
    }

    public void setVideoType(int videoType) {
        putValue(KEY_VIDEO_TYPE, videoType);
    }

    /** The stream URL, or null when none was set. */
    public String getVideoUrl() {
        return json.has(KEY_VIDEO_URL) ? json.optString(KEY_VIDEO_URL) : null;
    }

    public void setVideoUrl(String videoUrl) {
        putValue(KEY_VIDEO_URL, videoUrl);
    }

    public boolean isRepeatable() {
        return json.optBoolean(KEY_REPEATABLE, false);
    }

    public void setRepeatable(boolean repeatable) {
        putValue(KEY_REPEATABLE, repeatable);
    }

    /** Wall-clock time (UTC ms) at which the recording of a recorded program started, 0 when unknown. */
    public long getRecordedProgramStartTime() {
        return json.optLong(KEY_RECORDING_START_TIME, 0);
    }

    /** Stores a custom value (as its string form). */
    public void put(String key, Object value) throws ParseException {
        try {
            JSONObject custom = json.optJSONObject(KEY_CUSTOM_DATA);
            if (custom == null) {
                custom = new JSONObject();
                json.put(KEY_CUSTOM_DATA, custom);
            }
            custom.put(key, String.valueOf(value));
        } catch (JSONException e) {
            throw new ParseException(e.getMessage());
        }
    }

    /** A custom value, or null when the key was not put. */
    public Object get(String key) throws ParseException {
        JSONObject custom = json.optJSONObject(KEY_CUSTOM_DATA);
        return custom == null ? null : custom.opt(key);
    }

    private void putValue(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InternalProviderData && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /** The stored data is not valid JSON, or a value cannot be stored. */
    public static class ParseException extends JSONException {
        public ParseException(String error) {
            super(error);
        }
    }
}
