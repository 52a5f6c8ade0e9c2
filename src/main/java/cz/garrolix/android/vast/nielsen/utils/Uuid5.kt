/*
 * Derives a stable UUID from a string by hashing the namespace bytes followed by the string's
 * UTF-8 bytes.
 */
package cz.garrolix.android.vast.nielsen.utils

import cz.garrolix.android.vast.nielsen.NIELSEN_NAMESPACE
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

/**
 * Name-based UUID version 5 (SHA-1, RFC 4122) of this string in the Nielsen namespace; null if
 * SHA-1 is not available.
 */
fun String.uuid5(namespace: UUID = NIELSEN_NAMESPACE): UUID? {
    val digest = runCatching { MessageDigest.getInstance("SHA-1") }.getOrNull() ?: return null
    // Big-endian, ByteBuffer's default, so the bytes follow the UUID's written order.
    val namespaceBytes = ByteBuffer.allocate(16)
        .putLong(namespace.mostSignificantBits)
        .putLong(namespace.leastSignificantBits)
        .array()
    digest.update(namespaceBytes)
    digest.update(toByteArray(Charsets.UTF_8))
    val hash = digest.digest()
    // Keeps the low nibble and sets version 5, so 0xA3 becomes 0x53.
    hash[6] = (hash[6].toInt() and 0x0f or 0x50).toByte()
    // The top two bits become 10, the RFC variant.
    hash[8] = (hash[8].toInt() and 0x3f or 0x80).toByte()
    // Only the first 16 of SHA-1's 20 bytes are used.
    val buffer = ByteBuffer.wrap(hash, 0, 16)
    return UUID(buffer.long, buffer.long)
}
