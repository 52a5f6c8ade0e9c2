/*
 * Declares the contract for translated texts: setUp feeds in a TranslationBulk and a language
 * code, then the translate overloads resolve Translation keys. Two extensions shorten the common
 * single-key call.
 */
package cz.garrolix.android.common.translations

import android.widget.TextView

/**
 * Texts of the app, looked up by [Translation] key in the translations loaded for the current
 * language (see [setUp]).
 */
interface StringProvider {

    /** Language code and phrase count of the translations in use, for debug screens. */
    val currentLanguageInfo: String?

    /** Keys asked for that had no text; null when the provider does not track them. */
    val untranslatedStringIds: List<String>?

    fun setUp(translationBulk: TranslationBulk, languageCode: String)

    fun isEmpty(): Boolean

    fun clear()

    /**
     * Takes the raw key string and returns a nullable result, so a caller can detect a missing
     * text, which the String-returning translate overloads cannot signal.
     */
    fun get(translationId: String): String?

    fun translate(translation: Translation): String

    /** Plural texts: the quantity picks the plural form and fills the number placeholder. */
    fun translate(translation: Translation, vararg quantity: Int): String

    /**
     * Format texts: the arguments fill the placeholders in order. An [IntArray] argument counts as
     * quantities, as in the Int overload.
     */
    fun translate(translation: Translation, vararg args: Any?): String
}

fun StringProvider.tr(translation: Translation): String = translate(translation)


/**
 * The assignment must run on the main thread, as for any view.
 */
fun StringProvider.setTextViewText(textView: TextView, translation: Translation) {
    textView.text = translate(translation)
}
