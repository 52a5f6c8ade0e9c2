/*
 * Focusable tile that inflates its item layout into itself and shows a category group's name. The
 * text takes the brand colour while focused and the active text colour otherwise. bind only
 * replaces the text, so the focus colour is kept across rebinding.
 */
package cz.garrolix.androidtv.vod.groups

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import cz.garrolix.android.entities.vod.VodCategoryGroup
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.ShadowableFrameLayout
import cz.garrolix.androidtv.databinding.VodCategoryGroupItemBinding

class VodCategoryGroupView : ShadowableFrameLayout {
    private val binding: VodCategoryGroupItemBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Runs after the super call of whichever constructor is used, so all three inflate the layout
     * and set up focus handling.
     */
    init {
        binding = VodCategoryGroupItemBinding.inflate(LayoutInflater.from(context), this, true)

        isFocusable = true
        // Also focusable in touch mode, so the colour change applies there as well.
        isFocusableInTouchMode = true

        setOnFocusChangeListener { _, hasFocus ->
            val textColor = ContextCompat.getColor(context, if (hasFocus) R.color.brand else R.color.text_active)
            binding.categoryName.setTextColor(textColor)
        }
    }

    fun bind(categoryGroup: VodCategoryGroup) {
        binding.categoryName.text = categoryGroup.name
    }
}
