/*
 * Lowercases with the device's locale, so the result varies by locale; for example, "I" becomes a
 * dotless i under Turkish.
 */
package cz.garrolix.android.common.util

import java.util.Locale

fun String.lowerCaseUsingDefaultLocale(): String = lowercase(Locale.getDefault())
