/*
 * Holds one language's texts as read from JSON; phrases is required, while the language object and
 * its code may be absent.
 */
package cz.garrolix.android.common.translations

import com.squareup.moshi.JsonClass

/**
 * Answer of the translate-bulk call, also rebuilt from the translation cache: the language and the
 * texts keyed by [Translation.translationId].
 */
@JsonClass(generateAdapter = true)
data class TranslationBulk(
    val language: Language?,
    val phrases: Map<String, String>
) {
    @JsonClass(generateAdapter = true)
    data class Language(
        val code: String?
    )
}
