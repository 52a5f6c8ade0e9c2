/*
 * Reads the hardware serial number, returning null when the platform withholds it.
 */
package cz.garrolix.androidtv.util

import android.annotation.SuppressLint
import android.os.Build

class SerialProvider {

    @SuppressLint("MissingPermission")
    fun getSerial(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Newer platforms throw SecurityException without the needed permission; older ones
            // return the UNKNOWN placeholder, also mapped to null.
            try {
                Build.getSerial()
            } catch (e: SecurityException) {
                null
            }
        } else {
            Build.SERIAL.takeIf { it != Build.UNKNOWN }
        }
}
