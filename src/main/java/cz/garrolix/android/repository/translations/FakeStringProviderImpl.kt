/*
 * Implements StringProvider by echoing ids: every lookup and translate overload returns the
 * translation id, ignoring quantities and format arguments. Only the language code from setUp is
 * kept, and clear drops it.
 */
package cz.garrolix.android.repository.translations

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.TranslationBulk
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Debug string provider ("display Personigo ids"): every text is shown as its translation id, so the ids can
 * be read off the screens.
 */
@Singleton
class FakeStringProviderImpl @Inject constructor() : StringProvider {

    @Volatile
    private var languageCode: String? = null

    /**
     * For example, "cs" gives "cs (ids)". The value is null before setUp and after clear.
     */
    override val currentLanguageInfo: String?
        get() = languageCode?.let { "$it (ids)" }

    /**
     * Null, since this provider keeps no list of ids.
     */
    override val untranslatedStringIds: List<String>?
        get() = null

    override fun setUp(translationBulk: TranslationBulk, languageCode: String) {
        this.languageCode = languageCode
    }

    /**
     * Always false, so callers never treat this provider as unloaded, even before setUp.
     */
    override fun isEmpty(): Boolean = false

    override fun clear() {
        languageCode = null
    }

    /**
     * Returns the id itself even for an unknown id, never null.
     */
    override fun get(translationId: String): String? = translationId

    override fun translate(translation: Translation): String = translation.translationId

    override fun translate(translation: Translation, vararg quantity: Int): String = translation.translationId

    override fun translate(translation: Translation, vararg args: Any?): String = translation.translationId
}
