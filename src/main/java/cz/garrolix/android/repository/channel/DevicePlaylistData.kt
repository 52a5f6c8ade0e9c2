package cz.garrolix.android.repository.channel

import cz.garrolix.android.entities.playbase.Channel

/**
 * The channels of this device and those a Chromecast receiver would get.
 */
data class DevicePlaylistData(
    val mainDeviceChannels: List<Channel>,
    val chromecastChannels: List<Channel>
)
