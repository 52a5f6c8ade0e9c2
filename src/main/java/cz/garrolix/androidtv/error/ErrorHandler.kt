package cz.garrolix.androidtv.error

import androidx.fragment.app.FragmentManager

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.message.SimpleMessage
import cz.garrolix.androidtv.util.RestartUtil

import javax.inject.Inject

/**
 * Shared tag that limits the screen to one error dialog at a time.
 */
private const val ALERT_DIALOG_TAG = "error_alert_dialog"

class ErrorHandler @Inject constructor(
    private val fragmentManager: FragmentManager,
    private val mainRxBus: MainRxBus,
    private val errorToMessageConverter: ErrorToMessageConverter,
    private val restartUtil: RestartUtil,
    private val stringProvider: StringProvider
) {

    /**
     * Parses throwable into [ErrorMessage]
     *
     * @param throwable Throwable representing error
     * @return [ErrorMessage] instance or `null` if the error should be ignored
     */
    fun resolveErrorMessage(throwable: Throwable): ErrorMessage? = errorToMessageConverter.getErrorMessage(
        throwable,
        inactiveDisabledCallback = { restartUtil.restart() }
    )

    /**
     * Parses throwable and shows [ErrorDialogFragment] with error message if needed
     *
     * @param throwable    Throwable representing error
     * @param okListener   Callback on dialog "ok" button clicked
     */
    fun handleErrorAndShowDialog(throwable: Throwable, okListener: (() -> Unit)? = null) {
        // A null message means the error is ignored and nothing is shown.
        resolveErrorMessage(throwable)?.let { errorMessage ->
            showAlertDialogIfNotShowing(errorMessage, okListener)
        }
    }

    /**
     * Handles error and shows toast with message if needed
     *
     * @param throwable    Throwable representing error
     */
    fun handleErrorAndShowToast(throwable: Throwable) {
        resolveErrorMessage(throwable)?.let { errorMessage ->
            mainRxBus.showSimpleMessage.post(SimpleMessage.Params(SimpleMessage.Type.ERROR, errorMessage.message))
        }
    }

    /**
     * Simply shows toast with message
     *
     * @param message    Text message to show
     */
    fun showErrorToast(message: String) {
        mainRxBus.showSimpleMessage.post(SimpleMessage.Params(SimpleMessage.Type.ERROR, message))
    }

    private fun showAlertDialogIfNotShowing(errorMessage: ErrorMessage, okListener: (() -> Unit)? = null) {
        // A second error while a dialog is already attached is dropped, together with its
        // okListener.
        val existingFragment = fragmentManager.findFragmentByTag(ALERT_DIALOG_TAG)
        if (existingFragment == null) {
            ErrorDialogFragment.newInstance(errorMessage).also {
                // Set after newInstance because these are plain fields, not arguments.
                it.stringProvider = stringProvider
                it.okListener = okListener
            }.let {
                fragmentManager
                    .beginTransaction()
                    .add(it, ALERT_DIALOG_TAG)
                    .commitAllowingStateLoss()
            }
        }
    }

}
