/*
 * Three login button states: enabled, disabled, and disabled with animation.
 */
package cz.garrolix.androidtv.login.screens

enum class LoginButtonState {
    ENABLED,
    DISABLED,
    DISABLED_AND_ANIMATED
}
