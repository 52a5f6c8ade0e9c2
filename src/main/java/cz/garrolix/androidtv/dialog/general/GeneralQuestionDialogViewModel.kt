package cz.garrolix.androidtv.dialog.general

/**
 * Path used when handling a deactivated device; it is only declared in this file.
 */
private const val DEACTIVATED_PATH = "/setup"
