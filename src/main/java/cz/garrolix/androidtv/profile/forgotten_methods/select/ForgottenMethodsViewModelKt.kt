/*
 * Gives each ForgottenPinMethod the translated label used for its button in
 * ForgottenMethodsViewModel.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.select

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.profile.ForgottenPinMethod

fun ForgottenPinMethod.getLabel(
    stringProvider: StringProvider
) : String {
    return stringProvider.translate(
        when(this) {
            ForgottenPinMethod.EMAIL -> Translation.SEND_TO_MAIL
            ForgottenPinMethod.PASSWORD -> Translation.ENTER_THE_PASSWORD_ACTION
        }
    )
}
