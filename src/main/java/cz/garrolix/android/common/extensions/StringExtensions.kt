/*
 * String helpers for null-safe emptiness checks, loose numeric parsing and title-casing the first
 * character.
 */
package cz.garrolix.android.common.extensions

import java.util.Locale

fun CharSequence?.isNotNullOrEmpty() = this != null && this.isNotEmpty()
fun CharSequence?.isNotNullOrBlank() = this != null && this.isNotBlank()
/**
 * Turns each literal two-character backslash-n sequence into a real line break.
 */
fun String.fixNewlines() = replace("\\n", "\n")
fun String.withEndSlash(): String = if (endsWith('/')) this else this + "/"

/**
 * All non-digits are dropped before parsing, so "a1b2" gives 12 and "-5" gives 5. It returns null
 * when no digits remain or the value overflows Int.
 */
fun String.toIntIfPossible() = this.filter { char -> char.isDigit() }.toIntOrNull()

fun String.getDigitsOnly() = this.filter { char -> char.isDigit() }

/**
 * Dots are kept, so "1.2.3" gives null.
 */
fun String.toDoubleIfPossible() =
    this.filter { char -> char.isDigit() || char == '.' }.toDoubleOrNull()

private val DIGITS = (0..9)
private val DIGIT_CHARS = DIGITS.map { it.digitToChar() }
/**
 * Only ASCII 0 to 9 pass, unlike isDigit. An empty string returns true.
 */
fun String.hasOnlyDigits(): Boolean {
    this.forEach {
        if (!DIGIT_CHARS.contains(it)) {
            return false
        }
    }
    return true
}

@Suppress("NewApi")
fun String.capitalized(locale: Locale): String {
    return if (isNotEmpty()) {
        val firstChar = this[0]
        if (firstChar.isLowerCase()) {
            buildString {
                // Title-casing can yield more than one character for some letters.
                val titleCaseChars = firstChar.titlecase(locale)
                append(titleCaseChars)
                append(this@capitalized.substring(1))
            }
        } else {
            this
        }
    } else {
        this
    }
}
