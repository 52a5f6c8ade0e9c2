/*
 * Shows each keyboard key's text and lets the owner intercept up and down presses on a key. Only
 * key-down events reach the two optional callbacks, picked by the direction of the press. A
 * callback that returns true consumes the press. A false result, a missing callback, any other
 * key, a release event or a null item falls through to the base adapter's handling.
 */
package cz.garrolix.androidtv.search.fragments

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup

import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.RowKeyboardKeyBinding
import cz.garrolix.androidtv.search.wrappers.KeyboardKey
import cz.garrolix.androidtv.util.KeyCode

/**
 * Adapter for keyboard keys
 */
class SearchKeyboardAdapter(
    private val onKeyUp: ((key: KeyboardKey) -> Boolean)? = null,
    private val onKeyDown: ((key: KeyboardKey) -> Boolean)? = null): BindingLeanbackArrayAdapter<KeyboardKey, RowKeyboardKeyBinding>()
{
    /**
     * Focus changes do not alter how a key looks, so nothing happens here.
     */
    override fun onFocusChanged(item: KeyboardKey?, binding: RowKeyboardKeyBinding, hasFocus: Boolean)
    {
        // no-op
    }

    override fun onItemBind(item: KeyboardKey, binding: RowKeyboardKeyBinding)
    {
        binding.keyText.text = item.text
    }

    override fun onKeyPressed(item: KeyboardKey?, binding: RowKeyboardKeyBinding, event: KeyEvent): Boolean
    {
        item ?: return super.onKeyPressed(item, binding, event)

        // Release events skip the callbacks, so one press is not handled on both its down and up
        // events.
        if (event.action == KeyEvent.ACTION_UP)
            return super.onKeyPressed(item, binding, event)

        val code = KeyCode.from(event.keyCode)
        if (code.isUp()) {
            onKeyUp?.let {
                // If this returns false, control leaves the branch and reaches the base handling
                // at the end instead of returning.
                if (it(item)){
                    return true
                }
            }
        } else if (code.isDown()) {
            onKeyDown?.let {
                if (it(item)){
                    return true
                }
            }
        }

        // Reached whenever no callback consumed the press, including keys that are neither up nor
        // down.
        return super.onKeyPressed(item, binding, event)
    }

    override fun setViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        RowKeyboardKeyBinding.inflate(inflater, parent, false)
}
