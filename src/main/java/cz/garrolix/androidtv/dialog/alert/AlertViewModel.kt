/*
 * Backs an alert dialog. `init` sets the title and builds one button for each alert button with a
 * non-blank label, then appends a Close button that posts a go-back message. Clicking an alert
 * button either emits an event to open its detail, when the button has a QR code URL, or sends its
 * action URL through the repository. While that request runs, the buttons are rebuilt as disabled.
 * Success shows an OK message, while failure re-enables the buttons and shows an error message.
 * Buttons are published through the inherited `buttons` LiveData.
 */
package cz.garrolix.androidtv.dialog.alert

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.userinfo.Alert
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.message.SimpleMessage
import kotlinx.coroutines.launch
import javax.inject.Inject

class AlertViewModel @Inject constructor(
    private val stringProvider: StringProvider,
    private val screenManagerBus: ScreenManagerBus,
    private val miscRepository: MiscRepository,
    private val mainRxBus: MainRxBus
) : ButtonsDialogViewModel() {

    private val onCloseClick = { _: RectangleButton ->
        screenManagerBus.goBackMessage.post()
    }

    val title = MutableLiveData<String>()
    val openAlertDetailEvent = SingleLiveEvent.Data<AlertDetailWrapperArgs>()

    fun init(alert: Alert?) {
        // A null alert gives an empty title and a button list holding only Close.
        title.value = alert?.label ?: ""
        createButtons(alert, true)
    }

    private fun createButtons(alert: Alert?, enabled: Boolean) {
        // For example, alert buttons labelled "Pay", " " and null produce [Pay, Close], because
        // blank or missing labels are dropped. Close is always last, and a null alert or null
        // button list still yields Close.
        buttons.value = alert?.buttons
            ?.mapNotNull { button ->
                button.label
                    ?.takeIf { it.isNotBlank() }
                    ?.let { label ->
                        createButton(
                            label = label,
                            onClick = createOnClick(alert, AlertDetailWrapperArgs(label, button)),
                            isEnabled = enabled
                        )
                    }
            }
            .orEmpty() + createButton(
            label = tr(stringProvider, Translation.CLOSE),
            onClick = onCloseClick,
            isEnabled = enabled
        )
    }

    /**
     * The QR code URL takes precedence over the action URL. A button with neither does nothing
     * when clicked.
     */
    private fun createOnClick(alert: Alert, args: AlertDetailWrapperArgs): (RectangleButton) -> Unit = {
        val actionUrl = args.button.actionUrl

        when {
            args.button.qrCodeUrl != null -> openAlertDetailEvent.call(args)

            actionUrl != null -> sendAlertAction(alert, actionUrl)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun sendAlertAction(alert: Alert, actionUrl: String) {
        viewModelScope.launch {
            // Buttons stay disabled while the request is running and are re-enabled only on failure
            createButtons(alert, enabled = false)
            try {
                miscRepository.sendAlertAction(actionUrl)
                // The buttons are not re-enabled on success, so the alert actions cannot be
                // triggered again.
                showMessage(SimpleMessage.Type.SUCCESS, tr(stringProvider, Translation.OK))
            } catch (e: Throwable) {
                createButtons(alert, enabled = true)
                showMessage(SimpleMessage.Type.ERROR, tr(stringProvider, Translation.ERROR))
            }
        }
    }

    /**
     * Messages go out on the main bus as a single `Params` value, not through this view model's
     * LiveData.
     */
    private fun showMessage(type: SimpleMessage.Type, text: String) {
        mainRxBus.showSimpleMessage.post(
            SimpleMessage.Params(type, text)
        )
    }

}
