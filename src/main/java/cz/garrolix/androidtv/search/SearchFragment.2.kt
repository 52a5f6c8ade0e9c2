package cz.garrolix.androidtv.search

/**
 * Request code passed with the microphone permission request, used to recognise its result in the
 * permission callback.
 */
private const val MICROPHONE_PERMISSION_RC = 100
