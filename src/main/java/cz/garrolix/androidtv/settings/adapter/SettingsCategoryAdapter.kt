/*
 * Binds settings category rows and keeps a title highlighted after focus leaves it through a right
 * key press. onKeyPressed records on each key down whether the key was a right key. The next focus
 * loss reads that flag and clears it, so the title keeps its selected state once. The flag works
 * only if the key press is seen before the focus loss it causes.
 */
package cz.garrolix.androidtv.settings.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.RowSettingsCategoryBinding
import cz.garrolix.androidtv.settings.data.wrappers.SettingsCategory
import cz.garrolix.androidtv.util.KeyCode
import javax.inject.Inject

class SettingsCategoryAdapter @Inject constructor() : BindingLeanbackArrayAdapter<SettingsCategory, RowSettingsCategoryBinding>() {

    /**
     * Rewritten on every key down for a non-null item, so any other key resets it to false.
     */
    private var lastKeyPressRight = false

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): RowSettingsCategoryBinding {
        return RowSettingsCategoryBinding.inflate(inflater, container, false)
    }

    override fun onItemBind(item: SettingsCategory, binding: RowSettingsCategoryBinding) {
        // A focused title gets its selected state from onFocusChanged, so here only an unfocused,
        // last selected category is shown as selected.
        binding.title.isSelected = !binding.title.isFocused && item.isLastSelected
        binding.title.text = item.title
        binding.divider.isVisible = item.isDivided
    }

    override fun onFocusChanged(item: SettingsCategory?, binding: RowSettingsCategoryBinding, isFocused: Boolean) {
        item ?: return
        if (!isFocused && lastKeyPressRight) {
            // focus left by a right key press: keep the current selection once
            lastKeyPressRight = false
        } else {
            // Any other focus change mirrors focus; for example, focus leaving after a down key
            // press unselects the title.
            binding.title.isSelected = isFocused
        }
    }

    override fun onKeyPressed(item: SettingsCategory?, binding: RowSettingsCategoryBinding, keyEvent: KeyEvent): Boolean {
        if (item != null && keyEvent.action == KeyEvent.ACTION_DOWN) {
            // Only key downs count, so the matching key up leaves the flag as the down press set
            // it.
            lastKeyPressRight = KeyCode.from(keyEvent.keyCode).isRight()
        }
        return super.onKeyPressed(item, binding, keyEvent)
    }
}
