package cz.garrolix.android.entities.personigo

/**
 * One cached translation: phrase id, language code and text.
 */
data class TranslationCacheItem(
    val phraseId: String,
    val language: String,
    val text: String
)
