/*
 * Holds the phrases of one language and turns translation ids into display texts. setUp swaps in a
 * bulk, clear empties it, and each translate call looks the id up, picks a plural form and fills
 * placeholders from its arguments. Phrases and the language code are replaced whole and read
 * without locks. Ids that had no phrase are collected until the next setUp or clear.
 */
package cz.garrolix.android.repository.translations

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.TranslationBulk
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Texts from the translations loaded from the API (translate-bulk, or the cache of it) for the app language.
 *
 * A text may have plural forms separated by `|` (one|few|many, as the language has them) and placeholders,
 * `%s`/`%d`/`%1$s` or a bracketed name like `[PIN]`, filled in order by the arguments. A missing text shows its id.
 */
@Singleton
class StringProviderImpl @Inject constructor() : StringProvider {

    @Volatile
    private var phrases: Map<String, String> = emptyMap()

    @Volatile
    private var languageCode: String? = null

    private val untranslated: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    override val currentLanguageInfo: String?
        get() = languageCode?.let { "$it (${phrases.size} phrases)" }

    override val untranslatedStringIds: List<String>
        get() = synchronized(untranslated) { untranslated.toList() }

    override fun setUp(translationBulk: TranslationBulk, languageCode: String) {
        phrases = translationBulk.phrases
        // The bulk's own language code wins, and the argument is used only when the bulk has none.
        // Earlier misses are dropped because the new phrases may cover them.
        this.languageCode = translationBulk.language?.code ?: languageCode
        untranslated.clear()
    }

    override fun isEmpty(): Boolean = phrases.isEmpty()

    override fun clear() {
        phrases = emptyMap()
        languageCode = null
        untranslated.clear()
    }

    override fun get(translationId: String): String? = phrases[translationId]

    private fun text(translation: Translation): String =
        phrases[translation.translationId] ?: run {
            // A missing phrase falls back to its id, so the id also goes through plural splitting
            // and placeholder filling.
            untranslated.add(translation.translationId)
            translation.translationId
        }

    override fun translate(translation: Translation): String = pluralForms(text(translation)).first()

    override fun translate(translation: Translation, vararg quantity: Int): String {
        val forms = pluralForms(text(translation))
        // With no count, the first form is used and placeholders stay as written. Otherwise the
        // first count picks the form and all counts fill placeholders: Czech "%d den|%d dny|%d
        // dní" with 3 gives index 1, then "3 dny".
        val count = quantity.firstOrNull() ?: return forms.first()
        val form = forms[pluralIndex(count, forms.size)]
        return fillPlaceholders(form, quantity.toList())
    }

    override fun translate(translation: Translation, vararg args: Any?): String {
        val quantities = args.singleOrNull() as? IntArray
        if (quantities != null) {
            return translate(translation, *quantities)
        }
        return fillPlaceholders(pluralForms(text(translation)).first(), args.toList())
    }

    private fun pluralForms(text: String): List<String> = text.split(PLURAL_SEPARATOR)

    /**
     * Which plural form [count] takes: Czech and Slovak have 1 / 2–4 / other, Polish 1 / 2–4 (not 12–14) / other,
     * the other languages 1 / other.
     */
    private fun pluralIndex(count: Int, formCount: Int): Int {
        // Example for Polish: 22 gives 22 % 10 = 2 and 22 % 100 = 22, so form 1; 12 gives form 2;
        // 21 gives form 2. Zero and negative counts fall to the "other" branch of every language.
        val index = when (languageCode) {
            "cs", "sk" -> when (count) {
                1 -> 0
                in 2..4 -> 1
                else -> 2
            }
            "pl" -> when {
                count == 1 -> 0
                count % 10 in 2..4 && count % 100 !in 12..14 -> 1
                else -> 2
            }
            else -> if (count == 1) 0 else 1
        }
        // Clamped so a text with fewer forms than the language uses still works: Czech 5 with
        // "a|b" picks "b", and a text without "|" always picks form 0.
        return index.coerceAtMost(formCount - 1)
    }

    private fun fillPlaceholders(text: String, args: List<Any?>): String {
        // Counts only placeholders without an explicit position, so "%s %2$s %s" reads arguments
        // 0, 1 and 1; a missing or null argument leaves its placeholder as written.
        var next = 0
        return try {
            PLACEHOLDER.replace(text) { match ->
                val explicit = match.groupValues[1].takeIf { it.isNotEmpty() }?.toInt()?.minus(1)
                val index = explicit ?: next++
                args.getOrNull(index)?.toString() ?: match.value
            }
        } catch (e: Exception) {
            // A position too large for Int makes toInt throw; the whole text is then returned
            // unfilled instead of failing the caller.
            Timber.e(e, "Cannot fill $text")
            text
        }
    }

    private companion object {
        const val PLURAL_SEPARATOR = "|"
        val PLACEHOLDER = Regex("""%(?:(\d+)\$)?[sd]|\[[A-Z_]+]""")
    }
}
