/*
 * Describes text to show without resolving it yet: a literal string, an Android string resource
 * with format arguments, or a translation key. StringEvaluator turns each kind into its final
 * text.
 */
package cz.garrolix.androidtv.util

import cz.garrolix.android.common.translations.Translation

sealed class Str

data class SStr(val string: String) : Str() {
    override fun toString(): String {
        return string
    }
}

/**
 * Equality is written by hand because a data class compares arrays by reference; contentEquals and
 * contentHashCode make two instances with equal arguments equal.
 */
data class CStr(val stringId: Int, val params: Array<out Any>) : Str() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as CStr

        if (stringId != other.stringId) return false
        if (!params.contentEquals(other.params)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stringId
        result = 31 * result + params.contentHashCode()
        return result
    }
}

data class PStr(val translation: Translation) : Str()
