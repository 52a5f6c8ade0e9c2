/*
 * Holds the device status report interval of 30 seconds, in milliseconds, which BaseApplication
 * assigns to the sensor.
 */
package cz.garrolix.androidtv.app

internal const val DEVICE_STATUS_REPORT_INTERVAL_MS = 30_000L
