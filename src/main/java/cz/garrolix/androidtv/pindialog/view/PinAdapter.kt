/*
 * Leanback adapter that inflates one view per PinKey, shows an icon for Remove and text for Number
 * and Submit, and hands key events to an optional callback.
 */
package cz.garrolix.androidtv.pindialog.view

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.ItemPinBinding

class PinAdapter(
    private val onKeyPressed: ((PinKey?, KeyEvent) -> Boolean)? = null,
    private val stringProvider: StringProvider,
) : BindingLeanbackArrayAdapter<PinKey, ItemPinBinding>() {

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): ItemPinBinding {
        return ItemPinBinding.inflate(inflater, container, false)
    }

    override fun onItemBind(item: PinKey, binding: ItemPinBinding) {
        // Remove is the only key that shows the icon; the other keys use GONE so the icon takes no
        // space.
        binding.pinIcon.visibility =
            if (item is PinKey.Remove) View.VISIBLE else View.GONE

        // Remove gets an empty string so that a reused view drops any text it held before.
        binding.pinText.text =
            if (item is PinKey.Number) item.value.toString()
            else if (item is PinKey.Submit) stringProvider.translate(Translation.OK)
            else ""
    }

    override fun onKeyPressed(item: PinKey?, binding: ItemPinBinding, keyEvent: KeyEvent): Boolean {
        // The base adapter's handling runs only when no callback was given; if the callback
        // returns false, that false is the result.
        return onKeyPressed?.invoke(item, keyEvent) ?: super.onKeyPressed(item, binding, keyEvent)
    }
}
