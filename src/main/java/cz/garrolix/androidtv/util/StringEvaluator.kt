/*
 * Turns a Str, or any other value, into display text, using the application context for string
 * resources and StringProvider for translations.
 */
package cz.garrolix.androidtv.util

import android.content.Context
import cz.garrolix.android.common.translations.StringProvider
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@Reusable
class StringEvaluator @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val stringProvider: StringProvider,
) {

    fun evaluate(obj: Any): String {
        return if (obj is Str) {
            evaluateParamStr(obj)
        } else {
            obj.toString()
        }
    }

    /**
     * Format arguments are resolved recursively before formatting, so a CStr may nest other Str
     * values; for example, params SStr("a") and 3 reach getString as "a" and "3".
     */
    private fun evaluateParamStr(str: Str): String {
        return when (str) {
            is SStr -> str.string
            is CStr ->
                appContext.getString(str.stringId, *(str.params.map { evaluate(it) }.toTypedArray()))
            is PStr -> stringProvider.translate(str.translation)
        }
    }
}
