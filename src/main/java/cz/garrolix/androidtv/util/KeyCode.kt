/*
 * Builds key code wrappers whose concrete class is chosen by the build-time KEYCODE_TYPE setting.
 */
package cz.garrolix.androidtv.util

import cz.garrolix.androidtv.BuildConfig

class KeyCode {
    enum class Type {
        STANDARD,
        VISIONTEC,
    }

    companion object {
        @JvmStatic
        fun from(keyCode: Int): StandardKeyCode {
            // Both branches return as StandardKeyCode, so callers see a single type.
            return when (BuildConfig.KEYCODE_TYPE) {
                Type.STANDARD -> StandardKeyCode(keyCode)
                Type.VISIONTEC -> VisiontecKeyCode(keyCode)
            }
        }
    }

}
