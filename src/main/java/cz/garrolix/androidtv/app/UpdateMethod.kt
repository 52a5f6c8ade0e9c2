/*
 * Enumerates the two update methods: through the Play Store or through the wrapper.
 */
package cz.garrolix.androidtv.app

enum class UpdateMethod {
    PLAY_STORE,
    WRAPPER
}
