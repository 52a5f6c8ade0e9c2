/*
 * Keeps the API error code as the message and the server's text for the user separately.
 */
package cz.garrolix.androidapi.exception;

import androidx.annotation.Nullable;

/**
 * The API refused the account (bad login, inactive or disabled account). The message is the API error code; the
 * detail is the server's text for the user, if any.
 */
public class UserAccountException extends Exception {

    private final String detailMessage;

    public UserAccountException(@Nullable String errorCode, @Nullable String detailMessage) {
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
        // For example, a detail of "" returns null, while "Account blocked" is returned as it is.
        return detailMessage == null || detailMessage.isEmpty() ? null : detailMessage;
    }
}
