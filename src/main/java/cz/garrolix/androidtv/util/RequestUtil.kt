/*
 * Signs a string with an HMAC whose secret key lives in a platform KeyStore and returns the digest
 * as hex. The keystore type, the Mac algorithm name and the key alias are all kept as strings that
 * remapAlphabet translates before use.
 */
package cz.garrolix.androidtv.util

import cz.garrolix.androidtv.app.THIS_DEVICE_CUSTOMIZATION_INFO
import cz.garrolix.androidtv.hex.Hex
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Mac

/**
 * A character found at index i in TARGET maps to the character at index i in SOURCE.
 */
private const val SOURCE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890_"
private const val TARGET = "zX9DUqNrOYkfLxG3_lpP4tC8QIVMdo61Tsj0KicygWSR5HFvbehAnZ2w7mBEJau"

class RequestUtil {

    companion object {

        @JvmStatic
        fun prepare(data: String): String {
            val keyStore = KeyStore.getInstance("zyoRgjok6hpHgR6".remapAlphabet())
            // Loading with null parameters is needed before any entry can be read.
            keyStore.load(null)

            // The !! throws when the device customization has no alias, and the cast below throws
            // unless the entry is a secret key.
            val alias = THIS_DEVICE_CUSTOMIZATION_INFO.reqUtilAlias!!
            val entry = keyStore.getEntry(alias.remapAlphabet(), null) as KeyStore.SecretKeyEntry
            val key = entry.secretKey
            val hmac = Mac.getInstance("rcVdprzZ7m".remapAlphabet())
            hmac.init(key)
            // Data is encoded as UTF-8 before hashing, and the digest is returned as hex.
            val hmacData = hmac.doFinal(data.toByteArray(Charset.forName("UTF-8")))
            return Hex.encodeHexString(hmacData)
        }

        private fun String.remapAlphabet(): String {
            // Input must be at most 128 characters, all taken from TARGET; substring then trims
            // the unused tail of the buffer.
            val rewritten = CharArray(128)

            val source = SOURCE.toCharArray()

            for (length in 0 until length) {
                val c = get(length)
                rewritten[length] = source[TARGET.indexOf(c)]
            }

            return String(rewritten).substring(0, length)
        }
    }
}
