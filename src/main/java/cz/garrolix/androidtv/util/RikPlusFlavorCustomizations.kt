/*
 * Flavor customization for RikPlus that inherits every setting from FlavorCustomizations
 * unchanged.
 */
package cz.garrolix.androidtv.util

import android.content.Context
import cz.garrolix.android.common.translations.StringProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class RikPlusFlavorCustomizations @Inject constructor(
    @ApplicationContext private val appContext: Context,
    stringProvider: StringProvider
) : FlavorCustomizations(appContext, stringProvider) {

    /**
     * True only when currentLanguage is exactly "sk", compared case-sensitively.
     */
    private fun isSlovak() = currentLanguage == "sk"
}
