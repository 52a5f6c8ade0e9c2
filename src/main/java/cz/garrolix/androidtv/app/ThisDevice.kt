/*
 * Picks the device class once, on first access, by matching Build.DEVICE, and falls back to
 * AndroidTvDevice. Device() always returns that same instance.
 */
package cz.garrolix.androidtv.app

import android.os.Build

object ThisDevice {
    private val THIS_DEVICE: AndroidDevice = if (Build.DEVICE == "DV8220") {
        AtvBox4Device()
    } else if (Build.DEVICE == "Amigo7x") {
        AminoAmigo7xBox()
    } else {
        AndroidTvDevice()
    }

    fun Device(): AndroidDevice {
        return THIS_DEVICE
    }
}
