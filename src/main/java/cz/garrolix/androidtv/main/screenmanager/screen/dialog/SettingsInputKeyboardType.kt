package cz.garrolix.androidtv.main.screenmanager.screen.dialog

/**
 * Enum value for 'settings_input_fragment' keyboard.
 */
enum class SettingsInputKeyboardType {
    /**
     * Plain text entry.
     */
    TEXT,
    /**
     * Numeric entry.
     */
    NUMBER
}
