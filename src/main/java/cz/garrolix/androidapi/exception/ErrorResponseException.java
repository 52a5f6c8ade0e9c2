/*
 * Carries the API error code as the exception message and the server's text separately.
 */
package cz.garrolix.androidapi.exception;

import androidx.annotation.Nullable;

/**
 * The API answered with an error status. The message is the API error code; the detail is the server's text, if any.
 */
public class ErrorResponseException extends Exception {

    private final String detailMessage;

    public ErrorResponseException(@Nullable String errorCode, @Nullable String detailMessage) {
        super(errorCode);
        this.detailMessage = detailMessage;
    }

    /**
     * @return the server's detail as sent (may be null or empty)
     */
    @Nullable
    public String getDetailMessage() {
        return detailMessage;
    }

    /**
     * @return the server's detail, or null when it sent none (or an empty one)
     */
    @Nullable
    public String getDetailMessageNullable() {
        // Turns "" into null, so callers only need one check.
        return detailMessage == null || detailMessage.isEmpty() ? null : detailMessage;
    }
}
