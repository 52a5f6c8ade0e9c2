/*
 * Supplies the texts shown in the login wizard, translated through the string provider. The
 * website name from resources is filled into four of the five texts. Each text property is open
 * and computed on every read, so subclasses can replace single texts and results follow the
 * provider's current state.
 */
package cz.garrolix.androidtv.util

import android.content.Context
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.R
import dagger.hilt.android.qualifiers.ApplicationContext

open class FlavorCustomizations(
    @ApplicationContext
    private val appContext: Context,
    private val stringProvider: StringProvider
) {

    open val wizardHomeLoginButtonDescription: String
        get() = stringProvider.translate(Translation.YOU_HAVE_A_S_ACCOUNT, appContext.getString(R.string.website))

    open val wizardLoginEmailDescription: String
        get() = stringProvider.translate(Translation.ENTER_YOUR_S_ACCOUNT_CREDENTIALS, appContext.getString(R.string.website))

    open val wizardLoginSignInDescription: String
        get() = stringProvider.translate(Translation.IF_YOU_DONT_HAVE_A_S_ACCOUNT_REGISTER_FIRST, appContext.getString(R.string.website))

    open val wizardLoginOnlinePairTitle: String
        get() = stringProvider.translate(Translation.ONLINE_PAIR)

    open val wizardLoginOnlinePairDescription: String
        get() = stringProvider.translate(Translation.ON_S_GO_TO_SETTINGS__MY_DEVICES_AND_CLICK_ON_ADD_DEVICE, appContext.getString(R.string.website))

    /**
     * Unlike the other properties, this value is stored once when the object is built, not
     * computed on each read.
     */
    open val customLoginPairingButtonText: String? = null // Override if should be shown for specific flavor
}
