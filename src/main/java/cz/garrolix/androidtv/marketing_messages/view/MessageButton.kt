/*
 * Inflates its own layout as children of this frame and keeps the label and icon in one shared
 * color that follows the selected state.
 */
package cz.garrolix.androidtv.marketing_messages.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cz.garrolix.android.common.extensions.setOverlayColorFilter
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.ViewMessageButtonBinding

class MessageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewMessageButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * super runs first so the view's own selected flag is updated; then the text and the icon both
     * get gray975 when selected and gray200 otherwise, so they always match.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val context = binding.root.context
        binding.overlayButtonText.setTextColor(
            ContextCompat.getColor(context, if (selected) R.color.gray975 else R.color.gray200)
        )
        binding.overlayButtonIcon.setOverlayColorFilter(
            context, if (selected) R.color.gray975 else R.color.gray200
        )
    }

    /**
     * Only the label changes here; its color is left to setSelected.
     */
    fun setText(text: String) {
        binding.overlayButtonText.text = text
    }
}
