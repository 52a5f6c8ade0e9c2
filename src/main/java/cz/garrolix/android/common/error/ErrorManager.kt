/*
 * Turns error codes from the server and thrown exceptions into user-facing text through the
 * injected StringProvider, and sorts login failure messages into LoginErrorType values. Both
 * Throwable overloads first check for UnknownHostException, then delegate to the String overload
 * when the caller flags the exception as an error response. The voucher variant checks its own
 * codes before that delegation. The login resolver uses lowercased messages and never produces
 * text, only an enum value for the caller to act on.
 */
package cz.garrolix.android.common.error

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr

import java.net.UnknownHostException

import javax.inject.Inject
import javax.inject.Named

/**
 * Both dependencies are injected. websiteRes is selected by its "websiteRes" name qualifier and is
 * used only by the DISABLED branch of the String overload.
 */
class ErrorManager @Inject constructor(
    private val stringProvider: StringProvider,
    @Named("websiteRes") private val websiteRes: String
) {
    /**
     * Compares errorCode for exact, case-sensitive equality against each ErrorResponseCode id, and
     * the first matching branch wins. A null or blank code reaches the else branch, so the result
     * is never null.
     */
    fun translateError(errorCode: String?): String {
        return when (errorCode) {
            // This is the only branch that calls translate with an extra argument, passing
            // websiteRes along with the translation key. Every other branch uses tr with the key
            // alone.
            ErrorResponseCode.DISABLED.id -> stringProvider.translate(Translation.GO_TO_SSETUP_AND_CONFIGURE_YOUR_DEVICES, websiteRes)
            ErrorResponseCode.RECORD_NO_SPACE.id -> stringProvider.tr(Translation.NOT_ENOUGH_SPACE_RECORDINGS)
            ErrorResponseCode.NO_RULE.id -> stringProvider.tr(Translation.CANNOT_CREATE_RULE_FOR_THE_SPECIFIED_PROGRAM)
            ErrorResponseCode.ALREADY_CREATED.id -> stringProvider.tr(Translation.RULE_ALREADY_EXISTS)
            ErrorResponseCode.OVER_LIMIT.id -> stringProvider.tr(Translation.TOO_MANY_RULES_CREATED)
            ErrorResponseCode.BAD_EVENT.id -> stringProvider.tr(Translation.PROGRAM_DOES_NOT_EXISTS)
            ErrorResponseCode.BAD_CHANNEL.id -> stringProvider.tr(Translation.MISSING_CORRECT_ID_OF_AN_ACCESSIBLE_CHANNEL)
            ErrorResponseCode.BAD_PARAMETERS.id -> stringProvider.tr(Translation.OTHER_PARAMETER_COUNT_IS_INCORRECT)
            ErrorResponseCode.NO_DEVICE.id -> stringProvider.tr(Translation.NO_CLIENT_DEVICE_SPECIFIED_LOG_IN_TO_API_HAS_TO_BE_DONE)
            ErrorResponseCode.BAD_RECORD.id -> stringProvider.tr(Translation.THE_RECORDING_WAS_DELETED_OR_IS_NO_LONGER_AVAILABLE)
            ErrorResponseCode.BAD_RECORDS.id -> stringProvider.tr(Translation.UNKNOWN_ALL_RECORDINGS)
            ErrorResponseCode.CANNOT_PROLONG.id -> stringProvider.tr(Translation.STORAGE_TIME_OF_THE_RECORDING_CANNOT_BE_EXTENDED)
            ErrorResponseCode.BAD_RULE.id -> stringProvider.tr(Translation.BAD_RULE)
            ErrorResponseCode.INACTIVE.id -> stringProvider.tr(Translation.USER_ACCOUNT_IS_NOT_ACTIVATED)
            // NOT_ALLOWED maps to the same generic ERROR text that the else branch uses for blank
            // or missing codes.
            ErrorResponseCode.NOT_ALLOWED.id -> stringProvider.tr(Translation.ERROR)
            ErrorResponseCode.NETWORK_NOT_ALLOWED.id -> stringProvider.tr(Translation.IP_ADDRESS_OF_THE_CLIENT_IS_NOT_ALLOWED_IN_THE_PARTNERS_NETWORK)
            ErrorResponseCode.BAD_TIME.id -> stringProvider.tr(Translation.INVALID_TIME_IN_THE_TIME_FIELD)
            ErrorResponseCode.BAD_DURATION.id -> stringProvider.tr(Translation.INVALID_VALUE_IN_THE_DURATION_FIELD)
            ErrorResponseCode.BAD_DETAIL.id -> stringProvider.tr(Translation.INVALID_FORMAT_OR_VALUE_IN_THE_DETAIL_FIELD)
            ErrorResponseCode.BAD_TYPE.id -> stringProvider.tr(Translation.INVALID_VALUE_IN_THE_TYPE_FIELD)
            ErrorResponseCode.NO_TIMESHIFT.id -> stringProvider.tr(Translation.THIS_PROGRAM_CANNOT_BE_PLAYED_FROM_A_RECORDING)
            ErrorResponseCode.BAD_PIN.id -> stringProvider.tr(Translation.WRONG_PIN)
            ErrorResponseCode.BAD_NETWORK.id -> stringProvider.tr(Translation.DEVICE_CANNOT_BE_PAIRED_INSIDE_THIS_NETWORK)
            ErrorResponseCode.BAD_PRODUCT.id -> stringProvider.tr(Translation.THIS_PLATFORM_IS_NOT_SUPPORTED_ON_THE_GIVEN_DEVICE_TYPE)
            ErrorResponseCode.BAD_PARAMS.id -> stringProvider.tr(Translation.MISSING_UUID_PARAMETER)
            ErrorResponseCode.NO_PIN.id -> stringProvider.tr(Translation.PIN_NOT_SET)
            ErrorResponseCode.NO_SOURCE.id -> stringProvider.tr(Translation.SOURCE_OF_THE_RECORDING_WAS_NOT_FOUND)
            ErrorResponseCode.BAD_SYSTEM.id -> stringProvider.tr(Translation.NO_DRM_SYSTEM_WAS_FOUND_USING_THE_PROVIDED_ID_OR_TYPE)
            ErrorResponseCode.NOT_SUPPORTED.id -> stringProvider.tr(Translation.PROVIDED_DRM_SYSTEM_IS_NOT_SUPPORTED_ON_THE_DEVICE)
            ErrorResponseCode.NO_DRM.id -> stringProvider.tr(Translation.THE_DEVICE_WAS_NOT_REGISTERED_TO_A_DRM_SYSTEM)
            ErrorResponseCode.INVALID_EMAIL.id -> stringProvider.tr(Translation.PROVIDED_EMAIL_IS_NOT_VALID)
            ErrorResponseCode.EMAIL_ALREADY_USED.id -> stringProvider.tr(Translation.PROVIDED_EMAIL_IS_ALREADY_REGISTERED_PLEASE_ENTER_ANOTHER_EMAIL)
            ErrorResponseCode.BAD_DEVICE_TYPE.id -> stringProvider.tr(Translation.YOUR_DEVICE_TYPE_IS_INVALID)
            ErrorResponseCode.DEVICE_LIMIT_REACHED.id -> stringProvider.tr(Translation.WE_ARE_SORRY_BUT_YOU_HAVE_ALREADY_LOGGED_IN_MAXIMUM_NUMBER_OF_DEVICES)
            ErrorResponseCode.PAIRING_LIMIT_REACHED.id -> stringProvider.tr(Translation.LIMIT_OF_MONTHLY_CHANGES_TO_DEVICES_HAS_BEEN_REACHED)
            ErrorResponseCode.PARTNER_NETWORK.id -> stringProvider.tr(Translation.REGISTRATION_IN_PARTNER_NETWORK_IS_NOT_ALLOWED)
            ErrorResponseCode.BAD_PASSWORD_UPPERCASE.id -> stringProvider.tr(Translation.ERROR_BAD_PASSWORD)
            // WRONG_CODE and BAD_CODE share one message, and so do COUNTRY_NOT_ALLOWED and
            // UNKNOWN_COUNTRY below.
            ErrorResponseCode.WRONG_CODE.id,
            ErrorResponseCode.BAD_CODE.id -> stringProvider.tr(Translation.INVALID_VOUCHER_CODE)
            ErrorResponseCode.COUNTRY_NOT_ALLOWED.id,
            ErrorResponseCode.UNKNOWN_COUNTRY.id -> stringProvider.tr(Translation.CANNOT_PROVIDE_SERVICE_IN_YOUR_COUNTRY)
            // Unknown codes are shown as they are, blank or missing ones as a generic error
            else -> errorCode?.ifBlank { null } ?: stringProvider.tr(Translation.ERROR)
        }
    }

    /**
     * Resolves a failure in priority order. A host lookup failure always yields the no-connection
     * text, even if isErrorResponseException is true.
     */
    fun translateError(throwable: Throwable, isErrorResponseException: Boolean): String {
        return when {
            throwable is UnknownHostException -> stringProvider.tr(Translation.NO_INTERNET_CONNECTION)
            // The exception message is treated as an error code only when the caller says it is an
            // error response. For example, a message "bad-x" with no matching id is returned as
            // "bad-x" itself, while the same message with the flag false gives the generic error.
            isErrorResponseException -> translateError(throwable.message)
            else -> stringProvider.tr(Translation.ERROR)
        }
    }

    /**
     * Same order as translateError, with voucher-specific codes checked between the network check
     * and the generic delegation. These checks run whatever isErrorResponseException is.
     */
    fun translateErrorVoucher(throwable: Throwable, isErrorResponseException: Boolean): String {
        return when {
            throwable is UnknownHostException -> stringProvider.tr(Translation.NO_INTERNET_CONNECTION)
            throwable.message == ErrorResponseCode.INVALID_ACTIVATION.id -> stringProvider.tr(Translation.VOUCHER_CANNOT_BE_ACTIVATED_THIS_WAY)
            throwable.message == ErrorResponseCode.ALREADY_USED.id -> stringProvider.tr(Translation.VOUCHER_HAS_ALREADY_BEEN_USED)
            throwable.message == ErrorResponseCode.NOT_PUBLISHED.id -> stringProvider.tr(Translation.VOUCHER_HAS_NOT_BEEN_PUBLISHED_YET)
            throwable.message == ErrorResponseCode.EXPIRED.id -> stringProvider.tr(Translation.VOUCHER_HAS_EXPIRED)
            // This branch comes before the delegation below, so a voucher COUNTRY_NOT_ALLOWED gets
            // the voucher country text instead of the general country text from the String
            // overload.
            throwable.message == ErrorResponseCode.COUNTRY_NOT_ALLOWED.id -> stringProvider.tr(Translation.VOUCHER_CANNOT_BE_ACTIVATED_IN_THIS_COUNTRY)
            // Codes that the checks above do not match fall back to the general mapping, for
            // example WRONG_CODE becomes the invalid voucher code text.
            isErrorResponseException -> translateError(throwable.message)
            else -> stringProvider.tr(Translation.ERROR)
        }
    }

    /**
     * Maps a login failure message to a LoginErrorType for the caller to act on, instead of
     * producing display text. Anything that matches no listed id becomes UNKNOWN.
     */
    fun resolveErrorLogin(errorMsg: String?): LoginErrorType {
        // Unlike translateError, the message is lowercased before it is compared, so "Bad_Login"
        // and "bad_login" become the same string before matching. An id containing uppercase
        // letters could therefore never match here.
        return when (errorMsg?.lowercase()) {
            ErrorResponseCode.BAD_TYPE.id -> LoginErrorType.BAD_TYPE
            ErrorResponseCode.NOT_LOGGED.id -> LoginErrorType.NOT_LOGGED
            ErrorResponseCode.BAD_LOGIN.id -> LoginErrorType.BAD_LOGIN
            ErrorResponseCode.INACTIVE.id -> LoginErrorType.INACTIVE
            ErrorResponseCode.DEVICE_LIMIT_REACHED.id -> LoginErrorType.DEVICE_LIMIT_REACHED
            ErrorResponseCode.PAIRING_LIMIT_REACHED.id -> LoginErrorType.PAIRING_LIMIT_REACHED
            ErrorResponseCode.INVALID_TOKEN.id -> LoginErrorType.INVALID_TOKEN
            ErrorResponseCode.NOT_LINKED.id -> LoginErrorType.NOT_LINKED
            ErrorResponseCode.OVER_LIMIT.id -> LoginErrorType.OVER_LIMIT
            ErrorResponseCode.DEPRECATED.id -> LoginErrorType.DEPRECATED
            ErrorResponseCode.NOT_ALLOWED.id -> LoginErrorType.NOT_ALLOWED
            ErrorResponseCode.INVALID_ITEM.id -> LoginErrorType.INVALID_ITEM
            ErrorResponseCode.NO_DEVICE.id -> LoginErrorType.NO_DEVICE
            ErrorResponseCode.BAD_PASSWORD.id -> LoginErrorType.BAD_PASSWORD
            // DISABLED gives only an enum value here, while the String overload gives the setup
            // text that includes websiteRes.
            ErrorResponseCode.DISABLED.id -> LoginErrorType.DISABLED
            else -> LoginErrorType.UNKNOWN
        }
    }
}
