/*
 * Replaces the base wizard texts with fixed Portuguese strings that include the app name when the
 * current language is "pt". Otherwise it falls back to the base class's translated texts. The
 * language and app name are read on each access, so a language change shows up the next time a
 * text is requested.
 */
package cz.garrolix.androidtv.util

import android.content.Context
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class EasyTvFlavorCustomizations @Inject constructor(
    @ApplicationContext private val appContext: Context,
    stringProvider: StringProvider
) : FlavorCustomizations(appContext, stringProvider) {
    private val isPortuguese: Boolean
        get() = currentLanguage == "pt"

    private val appName: String
        get() = appContext.getString(R.string.app_name)

    private fun getString(portugueseString: String, defaultString: String): String {
        // Both arguments are evaluated before the call, so the base translation is computed even
        // when the Portuguese text is returned.
        return if (!isPortuguese) defaultString else portugueseString
    }

    override val wizardHomeLoginButtonDescription: String
        get() = getString("Você precisa de uma conta $appName", super.wizardHomeLoginButtonDescription)

    override val wizardLoginEmailDescription: String
        get() = getString("Informe seu e-mail e senha de acesso $appName", super.wizardLoginEmailDescription)

    override val wizardLoginSignInDescription: String
        get() = getString("Você precisa ser assinante $appName", super.wizardLoginSignInDescription)

    override val wizardLoginOnlinePairTitle: String
        get() = getString("Ativação", super.wizardLoginOnlinePairTitle)

    override val wizardLoginOnlinePairDescription: String
        get() = getString("Acesse Configurações > Meus dispositivos no portal de assinante e adicione um novo dispositivo", super.wizardLoginOnlinePairDescription)
}
