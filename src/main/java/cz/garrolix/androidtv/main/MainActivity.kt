package cz.garrolix.androidtv.main

/**
 * Compile-time switch for the app version check.
 */
private const val CHECK_APP_VERSION = true
