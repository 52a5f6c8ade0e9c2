/*
 * Encodes bytes as lower-case hex text, two characters per byte in input order.
 */
package cz.garrolix.androidtv.hex

/**
 * Hexadecimal text of bytes, two lower-case digits per byte (RequestUtil writes its MAC this way).
 */
object Hex {

    private val DIGITS = "0123456789abcdef".toCharArray()

    @JvmStatic
    fun encodeHexString(data: ByteArray): String {
        val out = CharArray(data.size * 2)
        data.forEachIndexed { i, byte ->
            val v = byte.toInt() and 0xFF
            out[i * 2] = DIGITS[v ushr 4]
            out[i * 2 + 1] = DIGITS[v and 0x0F]
        }
        return String(out)
    }
}
