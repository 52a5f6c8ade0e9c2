/*
 * Looks up a network interface by a fixed name and formats its hardware address as colon-separated
 * hex. Both helpers are private, so getMacAddress is the only entry point, and it turns every
 * failure into null.
 */
package cz.garrolix.androidtv.util

import dagger.Reusable
import java.net.NetworkInterface
import java.util.Collections
import javax.inject.Inject
import timber.log.Timber

@Reusable
class NetworkUtil @Inject constructor() {

  /**
   * Each constant carries the exact interface name it matches; only these two names can ever be
   * found.
   */
  enum class ConnectionType(val interfaceName: String) {
    WIFI("wlan0"),
    ETHERNET("eth0"),
  }

  private fun getNetworkInterface(connectionType: ConnectionType): NetworkInterface? {
    // The first interface whose lowercased name equals the constant's name wins; null when none
    // matches.
    for (networkInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
      if (networkInterface.name.lowercase() == connectionType.interfaceName) {
        return networkInterface
      }
    }
    return null
  }

  private fun byteArrayMacToString(byteArray: ByteArray): String {
    // %02X writes each byte as two uppercase hex digits, treating it as unsigned, so -1 becomes
    // "FF".
    return byteArray.joinToString(":") { byte ->
      String.format("%02X", byte)
    }
  }

  fun getMacAddress(connectionType: ConnectionType): String? {
    // Null when no interface matches, it reports no hardware address, or enumeration throws.
    return try {
      val hardwareAddress = getNetworkInterface(connectionType)?.hardwareAddress
        ?: return null
      byteArrayMacToString(hardwareAddress)
    } catch (ex: Exception) {
      Timber.d(ex)
      null
    }
  }
}
