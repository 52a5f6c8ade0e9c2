/*
 * Shows each suggestion's title, with a history icon only for history entries. For the item at
 * position 0, a key-down press in the up direction calls onMoveOutsideUp and is consumed, so the
 * owner can move focus out of the list. Every other press, release events and null items go to the
 * base adapter.
 */
package cz.garrolix.androidtv.search.fragments

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.RowSuggestionBinding
import cz.garrolix.androidtv.search.wrappers.SuggestionWrapper
import cz.garrolix.androidtv.util.KeyCode

/**
 * Adapter for suggestions.
 */
class SuggestionsAdapter(
    private val onMoveOutsideUp: () -> Unit
): BindingLeanbackArrayAdapter<SuggestionWrapper, RowSuggestionBinding>() {

    override fun onItemBind(item: SuggestionWrapper, binding: RowSuggestionBinding) {
        binding.title.text = item.title
        // GONE, unlike INVISIBLE, frees the icon's space in the row for non-history entries.
        binding.historyIcon.visibility = if (item.isHistory) View.VISIBLE else View.GONE
    }

    override fun onKeyPressed(
        item: SuggestionWrapper?,
        binding: RowSuggestionBinding,
        event: KeyEvent
    ): Boolean {
        item ?: return super.onKeyPressed(item, binding, event)

        if (event.action == KeyEvent.ACTION_UP)
            return super.onKeyPressed(item, binding, event)

        // True means this adapter handled the press, and it is returned as consumed.
        var propagate = false

        val code = KeyCode.from(event.keyCode)
        // Uses the wrapper's own position. An up press at position 1 goes to the base handler,
        // while at position 0 it leaves the list.
        if (item.position == 0 && code.isUp())
            {
                propagate = true
                onMoveOutsideUp()
            }

        return if (propagate)
            {
                true;
            }
            else
            {
                super.onKeyPressed(item, binding, event);
            }
    }

    override fun setViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        RowSuggestionBinding.inflate(inflater, parent, false)
}
