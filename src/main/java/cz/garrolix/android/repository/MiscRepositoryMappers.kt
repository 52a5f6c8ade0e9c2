/*
 * Small functions that MiscRepository plugs into its Rx chains: wrapping the app config in an
 * Optional, building a translation answer from cached phrases, and logging the outcome of
 * refreshing and caching translations. When a phrase id occurs twice in the cached items, the
 * later text is kept.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.translations.TranslationBulk
import cz.garrolix.android.entities.AppConfig
import cz.garrolix.android.entities.personigo.TranslationCacheItem
import timber.log.Timber

/*
 * Mappers and callbacks of MiscRepository.
 */

internal fun toOptionalAppConfig(appConfig: AppConfig?): Optional<AppConfig> = appConfig.toOptional()

/**
 * The cached phrases of [languageCode] as a translate-bulk answer.
 */
internal fun toLocalTranslationBulk(languageCode: String, items: List<TranslationCacheItem>): TranslationBulk =
    TranslationBulk(
        language = TranslationBulk.Language(languageCode),
        phrases = items.associate { it.phraseId to it.text }
    )

/**
 * A failed background refresh keeps the cached translations in use.
 */
internal fun refreshTranslationsError(throwable: Throwable) {
    // Only logs at warning level; nothing is rethrown.
    Timber.w(throwable, "Translations refresh failed, cached translations stay in use")
}

internal fun cacheTranslationsComplete() {
    Timber.d("Translations cached")
}

/**
 * Logging only; a failure to cache is not passed on.
 */
internal fun cacheTranslationsError(throwable: Throwable) {
    Timber.w(throwable, "Translations could not be cached")
}
