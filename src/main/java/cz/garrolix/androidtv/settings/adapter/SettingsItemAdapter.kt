/*
 * Binds settings action rows whose layout depends on the kind of SettingsActionItem. One row
 * layout holds six optional views: topLabel, topLabelValue, label, topLabelAllCaps, topSpace and
 * description. Each branch of onItemBind sets all six, either filling them with setTextOrHide or
 * hiding them with setGone. This means a reused row never keeps views left over from an item of
 * another kind. Focus changes only toggle the selected state of the row's views and do not touch
 * the item.
 */
package cz.garrolix.androidtv.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.RowSettingsItemBinding
import cz.garrolix.androidtv.settings.data.wrappers.SettingsActionItem
import javax.inject.Inject

class SettingsItemAdapter @Inject constructor() : BindingLeanbackArrayAdapter<SettingsActionItem, RowSettingsItemBinding>() {

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): RowSettingsItemBinding {
        return RowSettingsItemBinding.inflate(inflater, container, false)
    }

    override fun onItemBind(item: SettingsActionItem, binding: RowSettingsItemBinding) {
        binding.title.text = item.title
        // The switch is shown only for Switch items, so its checked state is set only in that
        // branch.
        binding.switcher.isVisible = item is SettingsActionItem.Switch

        // If a new item kind is added, its branch must set all six optional views, or a reused row
        // may keep stale views.
        when (item) {
            is SettingsActionItem.Button -> {
                binding.topLabel.setTextOrHide(item.topLabel)
                binding.topLabelValue.setTextOrHide(item.topLabelValue)
                binding.label.setGone()
                binding.topLabelAllCaps.setGone()
                binding.topSpace.setGone()
                binding.description.setGone()
            }
            is SettingsActionItem.Label -> {
                binding.topLabel.setGone()
                binding.topLabelValue.setGone()
                binding.label.setTextOrHide(item.label)
                binding.topLabelAllCaps.setGone()
                binding.topSpace.setGone()
                binding.description.setGone()
            }
            is SettingsActionItem.Switch -> {
                binding.topLabel.setGone()
                binding.topLabelValue.setGone()
                binding.label.setGone()
                binding.topLabelAllCaps.setGone()
                binding.topSpace.setGone()
                binding.switcher.isChecked = item.isChecked
                binding.description.setTextOrHide(item.description)
            }
            is SettingsActionItem.Picker -> {
                binding.topLabel.setGone()
                binding.topLabelValue.setGone()
                binding.label.setTextOrHide(item.label)
                binding.topLabelAllCaps.setTextOrHide(item.topSubCategoryLabel)
                // The spacer separates a sub-category header from the rows above it, so it never
                // appears before the first row. A Picker with a sub-category label at index 0 gets
                // no space, and one at index 3 gets the space. If indexOf returns null, the ?: 0
                // fallback makes the index 0, so the space is hidden.
                binding.topSpace.isVisible = item.topSubCategoryLabel != null && (indexOf(item) ?: 0) > 0
                binding.description.setGone()
            }
            is SettingsActionItem.Input -> {
                binding.topLabel.setGone()
                binding.topLabelValue.setGone()
                // The label is converted with toString before display, and the safe call keeps a
                // null label as null.
                binding.label.setTextOrHide(item.label?.toString())
                binding.topLabelAllCaps.setGone()
                binding.topSpace.setGone()
                binding.description.setGone()
            }
        }
    }

    /**
     * Unlike the category adapter, this runs even for a null item, because focus alone drives the
     * selected state of these four views.
     */
    override fun onFocusChanged(item: SettingsActionItem?, binding: RowSettingsItemBinding, isFocused: Boolean) {
        binding.background.isSelected = isFocused
        binding.title.isSelected = isFocused
        binding.label.isSelected = isFocused
        binding.description.isSelected = isFocused
    }
}
