/*
 * Supplies the category list rows: each ChannelCategory is shown through an inflated
 * RowChannelCategoryBinding whose title carries the category name and a selected state.
 */
package cz.garrolix.androidtv.channel.categorized.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import cz.garrolix.androidtv.channel.categorized.wrapper.ChannelCategory
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.RowChannelCategoryBinding

import javax.inject.Inject

class ChannelCategoryAdapter @Inject constructor(
) : BindingLeanbackArrayAdapter<ChannelCategory, RowChannelCategoryBinding>() {

    override fun onItemBind(item: ChannelCategory, binding: RowChannelCategoryBinding) {
        val focused = binding.title.isFocused

        binding.title.text = item.title
        // Focus is read before the text update; a focused title is never marked selected, so only
        // an unfocused, last-selected category keeps the selected look.
        binding.title.isSelected = !focused && item.isLastSelected
    }

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?) : RowChannelCategoryBinding {
        return RowChannelCategoryBinding.inflate(inflater, container, false)
    }
}
