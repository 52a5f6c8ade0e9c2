package cz.garrolix.androidapi.exception

import cz.garrolix.android.entities.pairing.DeviceLimitReachedResponse

/**
 * Same as [DeviceLimitReachedResponse.createDeviceLimitReachedException], for callers that pass the response.
 */
fun createDeviceLimitReachedException(response: DeviceLimitReachedResponse) = response.createDeviceLimitReachedException()
