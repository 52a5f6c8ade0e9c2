/*
 * Turns a Throwable into an ErrorMessage for display: the public getErrorMessage picks a branch by
 * exception type, and each branch ends in one of three helpers. Fixed cases go through the private
 * getErrorMessage overload, which resolves a Translation via tr with the injected StringProvider.
 * Server-coded cases go through resolveErrorResponseException, which asks ErrorManager for text
 * keyed by the response code. Account errors go through resolveUserAccountException, which may
 * call the caller's callback and return null instead of a message.
 */
package cz.garrolix.androidtv.error

import androidx.media3.datasource.HttpDataSource
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.error.ErrorResponseCode
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.androidapi.exception.DeviceLimitReachedException
import cz.garrolix.androidapi.exception.ErrorResponseException
import cz.garrolix.androidapi.exception.UserAccountException
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.login.AutomaticLoginException
import java.net.SocketException
import java.net.UnknownHostException
import javax.inject.Inject

class ErrorToMessageConverter @Inject constructor(
    private val stringProvider: StringProvider,
    private val errorManager: ErrorManager
) {
    /**
     * Branches are tested in order and the first match wins, so a throwable matching several types
     * is handled by the earliest one. Null comes back only from the account branch when a callback
     * is supplied; every other path yields a message, with the generic apology text as the
     * fallback.
     */
    fun getErrorMessage(
        throwable: Throwable,
        inactiveDisabledCallback: (() -> Unit)? = null
    ): ErrorMessage? {
        return when(throwable) {
            is UnknownHostException -> getErrorMessage(Translation.NETWORK_IS_NOT_AVAILABLE, icon = R.drawable.ic_error_network)
            is UserAccountException -> resolveUserAccountException(throwable.message, throwable.getDetailMessageNullable(), inactiveDisabledCallback)
            is ErrorResponseException -> {
                // Unwraps one level only: if the cause is itself an ErrorResponseException, its
                // code and detail are used; otherwise the outer exception's are used.
                val ex = throwable.cause.let { cause ->
                    cause as? ErrorResponseException ?: throwable
                }
                resolveErrorResponseException(ex.message, ex.getDetailMessageNullable())
            }
            is DeviceLimitReachedException -> resolveErrorResponseException(throwable.message, throwable.errorMsg)
            is HttpDataSource.HttpDataSourceException,is SocketException -> getErrorMessage(Translation.INTERNET_CONNECTION_OR_PROGRAM_IS_CURRENTLY_NOT_AVAILABLE, icon = R.drawable.ic_error_network)
            is AutomaticLoginException -> getErrorMessage(Translation.AUTOMATIC_LOGIC_FAILED)
            else -> getErrorMessage(Translation.SOMETHING_WENT_WRONG_WE_ARE_TERRIBLY_SORRY)
        }
    }

    /**
     * responseCode is the exception's message, compared against the ErrorResponseCode ids. For
     * INACTIVE and DISABLED, a non-null callback replaces the message: it is invoked and null is
     * returned, so the caller shows nothing. Any code matching none of the three ids gets the
     * generic apology.
     */
    private fun resolveUserAccountException(responseCode: String?, detailMessage: String?, inactiveDisabledCallback: (() -> Unit)? = null) : ErrorMessage? {
        return when(responseCode) {
            ErrorResponseCode.BAD_LOGIN.id -> getErrorMessage(Translation.INCORRECT_USER_CREDENTIALS, detailMessage)
            ErrorResponseCode.INACTIVE.id -> {
                return when (inactiveDisabledCallback) {
                    null ->  getErrorMessage(Translation.EMAIL_CONFIRMATION_REQUIRED, detailMessage)
                    else -> {
                        inactiveDisabledCallback()
                        null
                    }
                }
            }
            ErrorResponseCode.DISABLED.id -> {
                return when (inactiveDisabledCallback) {
                    null -> getErrorMessage(Translation.YOU_HAVE_EXCEEDED_THE_LIMIT_OF_ACTIVE_DEVICES, detailMessage)
                    else -> {
                        inactiveDisabledCallback()
                        null
                    }
                }
            }
            else -> getErrorMessage(Translation.SOMETHING_WENT_WRONG_WE_ARE_TERRIBLY_SORRY, detailMessage)
        }
    }

    private fun resolveErrorResponseException(responseCode: String?, detailMessage: String? = null): ErrorMessage {
        // The text comes from ErrorManager keyed by the code, the icon is always the generic error
        // icon, and the server detail is carried separately as serverUserErrorMessage.
        val errorText = errorManager.translateError(responseCode)
        return ErrorMessage(errorText, iconResId = R.drawable.ic_error, serverUserErrorMessage = detailMessage)
    }

    /**
     * Defaults to the generic error icon and no detail; only the network branches pass a different
     * icon.
     */
    private fun getErrorMessage(translation: Translation, detailMessage: String? = null, icon: Int = R.drawable.ic_error): ErrorMessage {
        return ErrorMessage(tr(stringProvider, translation), iconResId = icon, serverUserErrorMessage = detailMessage)
    }
}
