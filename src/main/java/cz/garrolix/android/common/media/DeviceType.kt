package cz.garrolix.android.common.media

/** Where a stream is played: on this device, or cast to a Chromecast (different stream URLs). */
enum class DeviceType {
    MAIN,
    CHROMECAST,
}
