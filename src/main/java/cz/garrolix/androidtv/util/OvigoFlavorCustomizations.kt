/*
 * Overrides the login pairing button text for the Ovigo flavor; all other settings come from
 * FlavorCustomizations.
 */
package cz.garrolix.androidtv.util

import android.content.Context
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class OvigoFlavorCustomizations @Inject constructor(
    @ApplicationContext private val appContext: Context,
    stringProvider: StringProvider
): FlavorCustomizations(appContext, stringProvider) {
    override val customLoginPairingButtonText: String?
        get() = if (currentLanguage == "pl") {
            val websiteUrl = appContext.getString(R.string.website)
            "dostępny na stronie $websiteUrl lub otrzymany od swojego dostawcy Internetu"
        } else {
            super.customLoginPairingButtonText
        }
}
