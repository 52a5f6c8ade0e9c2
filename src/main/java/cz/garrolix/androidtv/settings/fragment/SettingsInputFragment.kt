/*
 * Shows a settings dialog with one text field. newInstance puts the title, starting value and
 * keyboard type into the arguments bundle and keeps the callback on the instance. onViewCreated
 * reads those arguments back to fill the title, hint and field and to pick the input type. It then
 * passes the stored callback to setUpPasswordInput.
 */
package cz.garrolix.androidtv.settings.fragment

import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.os.bundleOf
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.SettingsInputKeyboardType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsInputFragment @Deprecated("Use newInstance.") constructor() : Hilt_SettingsInputFragment() {

    /**
     * Kept outside the arguments bundle, so it exists only on the instance that newInstance built;
     * when it is null, the positive action does nothing.
     */
    private var outerPositiveAction: ((Any) -> Unit)? = null

    companion object {

        private const val DIALOG_TITLE_ARG = "settings_input.arg.title"
        private const val DIALOG_INPUT_VALUE_ARG = "settings_input.arg.input_value"
        private const val DIALOG_KEYBOARD_TYPE_ARG = "settings_input.arg.keyboard_type"

        fun newInstance(
            title: String,
            inputValue: String?,
            keyboardType: SettingsInputKeyboardType?,
            outerPositiveAction: ((Any) -> Unit)? = null
        ): SettingsInputFragment {
            // inputValue and keyboardType may be null; the enum is stored as a Serializable and
            // read back the same way in setUpInput.
            val arguments = bundleOf(
                DIALOG_TITLE_ARG to title,
                DIALOG_INPUT_VALUE_ARG to inputValue,
                DIALOG_KEYBOARD_TYPE_ARG to keyboardType
            )

            return SettingsInputFragment().apply {
                this.arguments = arguments
                this.outerPositiveAction = outerPositiveAction
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpTitle()
        setUpInput()
    }

    private fun setUpTitle() {
        val title = arguments?.getString(DIALOG_TITLE_ARG)
        // The one title string fills both the heading and the hint.
        binding?.titlePassword?.setTextOrHide(title)
        binding?.passwordHint?.setTextOrHide(title)
    }

    private fun setUpInput() {
        val inputValue = arguments?.getString(DIALOG_INPUT_VALUE_ARG)

        binding?.password?.setVisible()
        binding?.password?.editText?.setText(inputValue)

        binding?.password?.editText?.apply {
            // Picks the field's input type: NUMBER gives the phone class; a missing bundle, a
            // missing or unreadable type, or any other value gives plain text.
            inputType = arguments?.let { bundle ->
                val inputKeyboardType = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getSerializable(
                        DIALOG_KEYBOARD_TYPE_ARG,
                        SettingsInputKeyboardType::class.java
                    )
                } else {
                    bundle.getSerializable(DIALOG_KEYBOARD_TYPE_ARG) as? SettingsInputKeyboardType
                }

                when (inputKeyboardType) {
                    SettingsInputKeyboardType.NUMBER -> InputType.TYPE_CLASS_PHONE
                    else -> InputType.TYPE_CLASS_TEXT
                }
            } ?: InputType.TYPE_CLASS_TEXT
        }

        // Forwards whatever value setUpPasswordInput hands over to the caller's callback, if one
        // was given.
        setUpPasswordInput {
            outerPositiveAction?.invoke(it)
        }
    }
}
