/*
 * Loads, caches and serves UI translations, and wraps miscellaneous backend calls: pings, server
 * time, version reporting, session language, app config and raw URL checks. Translations come from
 * the API when the local cache has none for a language; otherwise they come from the cache while a
 * background API call refreshes both the cache and the StringProvider. Background subscriptions
 * share one CompositeDisposable. setBaseUrl and setUnit change state on the shared Api instance,
 * so they affect every later call made through it.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.common.extensions.awaitIO
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.rx.Rx.Companion.subscribeCompletable
import cz.garrolix.android.common.rx.Rx.Companion.subscribeSingle
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.TranslationBulk
import cz.garrolix.android.common.util.MiscUtils
import cz.garrolix.android.database.RxRoomTransaction
import cz.garrolix.android.database.dao.TranslationCacheDao
import cz.garrolix.android.entities.AppConfig
import cz.garrolix.android.entities.Time
import cz.garrolix.android.entities.personigo.TranslationCacheItem
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@Reusable
class MiscRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api,
    @Named("simpleUnsafe") private val unsafeOkHttpClient: OkHttpClient,
    private val translationCacheDao: TranslationCacheDao,
    private val stringProvider: StringProvider,
    private val rxRoomTransaction: RxRoomTransaction
) : Repository {

    /**
     * Collects the background subscriptions started by refreshTranslations and cacheTranslations,
     * whose results are not returned to callers.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun clearCache() {
    }

    fun setBaseUrl(baseUrl: String) {
        api.apiUrl = baseUrl
    }

    fun setUnit(unit: String) {
        api.unit = unit
    }

    /**
     * singleOrError fails unless pingUrl emits exactly one item.
     */
    fun keepAliveDebugUrl(url: String): Single<String> =
        api.pingUrl(url)
            .singleOrError()

    suspend fun sendAlertAction(url: String): String =
        api.pingUrl(url)
            .singleOrError()
            .awaitIO()

    fun getTime(): Single<Time> = baseRepository.uncachedSingle(api.getTime())

    /**
     * fromCallable defers the request until subscription, and execute() then blocks the
     * subscribing thread until a response arrives or the call throws.
     */
    private fun checkApiUrl(url: String): Single<Response> =
        Single.fromCallable {
            unsafeOkHttpClient.newCall(
                Request.Builder().url(url).build()
            ).execute()
        }

    /**
     * await subscribes on the current coroutine thread, so switching to Dispatchers.IO keeps the
     * blocking execute() off the caller's thread.
     */
    suspend fun checkApiUrlSuspend(url: String): Response = withContext(Dispatchers.IO) {
        checkApiUrl(url).await()
    }

    fun reportVersion(version: String): Completable = baseRepository.uncachedCompletable(api.reportVersion(version))


    fun changeSessionLanguage(languageCode: String): Single<Boolean> = baseRepository.uncachedSingle(api.changeSessionLanguage(mapLanguageCode(languageCode)))

    /**
     * Only the first emission is used, and any error becomes Optional.None, so callers of
     * getAppConfigSuspend never see a failure.
     */
    private fun getAppConfig(): Single<Optional<AppConfig>> =
        api.getAppConfig()
            .firstOrError()
            .map { toOptionalAppConfig(it) }
            .onErrorReturnItem(Optional.None())

    suspend fun getAppConfigSuspend(): Optional<AppConfig> = getAppConfig().awaitIO()

    /**
     * For example, "nb" is sent as "no", while "de" passes through unchanged.
     */
    private fun mapLanguageCode(languageCode: String): String {
        return when (languageCode) {
            "nb" -> "no"
            else -> languageCode
        }
    }

    /**
     * An empty cache for languageCode means the caller waits for the API. A non-empty cache
     * answers immediately from local data, so StringProvider may be set up twice: first with
     * cached phrases and later with fresh ones.
     */
    fun loadTranslations(customizationId: String, languageCode: String): Single<TranslationBulk> {
        return translationCacheDao.getLanguageTranslationsCount(languageCode)
            .flatMap { translationsCount ->
                if (translationsCount == 0) {
                    getApiTranslations(customizationId, languageCode)
                } else {
                    // Starts without waiting, so the cached read below runs while the API request
                    // is in flight.
                    refreshTranslations(customizationId, languageCode)
                    getLocalTranslations(languageCode)
                }
            }
            .doOnSuccess { stringProvider.setUp(it,languageCode) }
    }



    /**
     * Call API to update translations in the background.
     */
    private fun refreshTranslations(customizationId: String, languageCode: String) {
        // Success replaces the StringProvider data that loadTranslations set from the cache;
        // errors go only to refreshTranslationsError.
        getApiTranslations(customizationId,languageCode)
            .subscribeSingle(
                onSuccess = { stringProvider.setUp(it, languageCode) },
                onError = ::refreshTranslationsError,
                disposables = disposables
            )
    }

    private fun getApiTranslations(customizationId: String, languageCode: String):
            Single<TranslationBulk> {
        // Requests every id defined in Translation, so adding an enum entry adds it to the
        // request.
        val phrases = Translation.values().map { it.translationId }

        return baseRepository.uncachedSingle(
                api.getTranslations(phrases, customizationId, languageCode)
                    .map {
                        // Caching is started as a side effect and runs in the background, so the
                        // bulk is emitted before the cache write completes.
                        cacheTranslations(languageCode, it)
                        it
                    })
    }

    private fun getLocalTranslations(languageCode: String):
            Single<TranslationBulk> =
        translationCacheDao.getAll(languageCode)
            .map { toLocalTranslationBulk(languageCode, it) }

    private fun cacheTranslations(languageCode: String, translationBulk: TranslationBulk) {
        // Each phrase key and value becomes one row tagged with the bulk's own language code, or
        // an empty string when the bulk has no language.
        translationBulk.phrases.map { entry -> TranslationCacheItem(entry.key, translationBulk.language?.code ?:"", entry.value) }
        .let {  cacheItems ->
            rxRoomTransaction.run {
                // Clearing and inserting inside one transaction leaves only the latest bulk cached
                // for languageCode.
                translationCacheDao.clearLanguageTranslations(languageCode)
                translationCacheDao.insertAll(cacheItems)
            }.subscribeCompletable(
                onComplete = ::cacheTranslationsComplete,
                onError = ::cacheTranslationsError,
                disposables = disposables
            )
        }
    }

    /**
     * Check whether selected UI language is supported by the customization.
     *
     * @param selectedLang selected language code, "default" stands for the system language
     * @param appConfig [AppConfig] object or null
     * @return [selectedLang] if it's supported by the customization, language which should be used otherwise.
     */
    fun checkLanguageSupport(selectedLang: String, appConfig: AppConfig?): String {
        if (appConfig == null) {
            return selectedLang
        }

        // "default" is resolved to the system language only for the check; the original
        // selectedLang is what gets returned on success.
        val language = if (selectedLang == "default") MiscUtils.getSystemLanguageIso639() else selectedLang
        val allowedLanguages = appConfig.getLanguageSettingsEntryValues()
        if (allowedLanguages.contains(language)) {
            return selectedLang
        }

        // The language is not supported, find alternative. First try customization's default language.
        val defaultLang = appConfig.defaultLanguage ?: LANGUAGE_CODE_FALLBACK
        if (allowedLanguages.contains(defaultLang)) {
            return defaultLang
        }

        // Otherwise the first supported language.
        return allowedLanguages.firstOrNull { it != "default" } ?: defaultLang
    }

    companion object {
        /**
         * Used when appConfig has no defaultLanguage.
         */
        const val LANGUAGE_CODE_FALLBACK = "en"
    }
}
