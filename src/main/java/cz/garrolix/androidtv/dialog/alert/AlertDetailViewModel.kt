/*
 * Backs the alert detail dialog with a single close button whose click fires goBack. Call init
 * before showing the dialog, because createButtons is the only code here that fills buttons.
 */
package cz.garrolix.androidtv.dialog.alert

import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import javax.inject.Inject

class AlertDetailViewModel @Inject constructor(
    private val stringProvider: StringProvider
) : ButtonsDialogViewModel() {

    // navigation
    val goBack = SingleLiveEvent.Empty()

    fun init() {
        createButtons()
    }

    private fun createButtons() {
        val close = createButton(label = tr(stringProvider, Translation.CLOSE),
                onClick = { goBack.call() })
        // Assigns a whole new list, so calling init twice still leaves exactly one button.
        buttons.value = listOf(close)
    }


}
