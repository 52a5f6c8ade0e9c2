/*
 * Three-way outcome of the app's version check, read from get-app-config.
 */
package cz.garrolix.android.entities

/**
 * Version gate of get-app-config: OK (go on), WARNING (an update is offered), BLOCK (the update is required).
 */
enum class AppConfigStatus {
    OK,
    WARNING,
    BLOCK
}
