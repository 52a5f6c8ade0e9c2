/*
 * Carries a title, an optional starting value, an optional keyboard type and a callback into a
 * SettingsInputFragment, with blurredBackground set to true.
 */
package cz.garrolix.androidtv.main.screenmanager.screen.dialog

import cz.garrolix.androidtv.main.screenmanager.Screen
import cz.garrolix.androidtv.settings.fragment.SettingsInputFragment

/**
 * [Screen] implementation for input dialog.
 */
class InputDialogScreen(
    private val title: String,
    private val inputValue: String?,
    private val keyboardType: SettingsInputKeyboardType?,
    private val outerPositiveAction: ((value: Any) -> Unit),
) : Screen<SettingsInputFragment>() {
    /**
     * Passes all four constructor values on unchanged, so inputValue and keyboardType may reach
     * the fragment as null, and the callback takes its value typed as Any.
     */
    override fun newFragmentInstance(): SettingsInputFragment {
        return SettingsInputFragment.newInstance(
            title,
            inputValue,
            keyboardType,
            outerPositiveAction
        )
    }

    override fun blurredBackground() = true
}
