/*
 * Provides top-level forwarders to StringProvider.translate. String arguments select the Any?
 * vararg overload, so they fill placeholders and are never taken as quantities.
 */
package cz.garrolix.android.common.translations

fun tr(stringProvider: StringProvider, translation: Translation): String = stringProvider.translate(translation)

fun tr(stringProvider: StringProvider, translation: Translation, vararg args: String): String =
    stringProvider.translate(translation, *args)
