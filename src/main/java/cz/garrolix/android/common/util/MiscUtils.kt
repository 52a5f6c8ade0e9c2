/*
 * Device and locale values used as API parameters, plus a normalizer for MAC address strings.
 */
package cz.garrolix.android.common.util

import android.os.Build
import java.util.Locale

object MiscUtils {

    /** manufacturer:model:product of the device, as the API's "product" parameter. */
    val productName: String
        get() = (Build.MANUFACTURER ?: "unknown") + ":" + (Build.MODEL ?: "unknown") + ":" + (Build.PRODUCT ?: "unknown")

    /** Two-letter (ISO 639-1) language of the system locale, e.g. "cs". */
    fun getSystemLanguageIso639(): String = Locale.getDefault().language

    /**
     * The JvmName stops the getter from clashing on the JVM with getSystemLanguageIso639(), which
     * has the same signature.
     */
    @get:JvmName("systemLanguageIso639Value")
    val systemLanguageIso639: String
        get() = getSystemLanguageIso639()

    /**
     * A MAC address in the form the API expects: lowercase hex pairs separated by colons
     * (e.g. "00-1A-2B-3C-4D-5E" gives "00:1a:2b:3c:4d:5e"); input that is not 12 hex digits is
     * returned trimmed and lowercased.
     */
    fun fixMacAddress(mac: String): String {
        // isLetterOrDigit keeps any letter, so non-hex letters pass this filter and are caught
        // below. Lowercasing with Locale.ROOT keeps the result independent of the device language.
        val hex = mac.filter { it.isLetterOrDigit() }.lowercase(Locale.ROOT)
        // Example: "00:1a:2b:3c:4d:5g" filters to 12 characters, but 'g' is not hex, so it is
        // returned as given, trimmed.
        if (hex.length != 12 || hex.any { it !in '0'..'9' && it !in 'a'..'f' }) {
            return mac.trim().lowercase(Locale.ROOT)
        }
        return hex.chunked(2).joinToString(":")
    }
}
