/*
 * Binds the keys of an on-screen PIN keypad shown in a Leanback list: number keys get their label
 * and the remove key shows its icon. On focus change, the number text or the remove icon switches
 * between two gray shades. Pressing down on any key runs an optional callback that moves focus
 * elsewhere and consumes the event; every other key goes to the base adapter's handling.
 */
package cz.garrolix.androidtv.profile.pin_dialog.adapters

import android.graphics.PorterDuff
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.RowKeyboardPinKeyBinding
import cz.garrolix.androidtv.profile.pin_dialog.wrappers.PinKey
import cz.garrolix.androidtv.util.KeyCode

/**
 * Adapter for button numerical keyboard
 */
class PinKeyButtonAdapter(
    /**
     * Callback that focuses other UI element
     */
    private var focusButtonsAction: (() -> Unit)? = null
) : BindingLeanbackArrayAdapter<PinKey, RowKeyboardPinKeyBinding>() {

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RowKeyboardPinKeyBinding {
        return RowKeyboardPinKeyBinding.inflate(inflater, container, false)
    }

    /**
     * Keys that are neither Number nor Remove get no label set here and have their icon hidden.
     */
    override fun onItemBind(item: PinKey, binding: RowKeyboardPinKeyBinding) {
        // give title to numbers
        if (item is PinKey.Number) {
            binding.key.text = item.text
        }

        // show icon only for remove
        binding.icon.visibility = if (item is PinKey.Remove)
            View.VISIBLE
        else
            View.GONE
    }

    override fun onFocusChanged(item: PinKey?, binding: RowKeyboardPinKeyBinding, isFocused: Boolean) {
        // A null item or any other key kind matches neither branch, so its colors stay as they
        // were.
        if (item is PinKey.Number) {
            // set number color
            val color = ContextCompat.getColor(
                binding.key.context,
                if (isFocused) R.color.gray975 else R.color.gray200
            )

            binding.key.setTextColor(color)
        } else if (item is PinKey.Remove) {
            // set icon color
            val color = ContextCompat.getColor(
                binding.icon.context,
                if (isFocused) R.color.gray975 else R.color.gray200
            )

            binding.icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun onKeyPressed(
        item: PinKey?,
        binding: RowKeyboardPinKeyBinding,
        keyEvent: KeyEvent
    ): Boolean {
        val keyCode = KeyCode.from(keyEvent.keyCode)

        // Down is consumed even when no callback was given, so the base handling never sees it.
        return if (keyCode.isDown()) {
            // go down and focus other buttons
            focusButtonsAction?.invoke()
            true
        } else super.onKeyPressed(item, binding, keyEvent)
    }
}
