/*
 * Title bar for the sort screen, holding a title text and a save button, and handed to leanback
 * through TitleViewAdapter.Provider. When the save button gains or loses focus, it zooms, tints or
 * clears its background, swaps its text colour, and forwards the focus state to
 * onSaveButtonFocusChangeListener. channelType and stringProvider are read only in
 * onAttachedToWindow, so they must be set before the view is attached. Changing them later has no
 * effect until the next attach.
 */
package cz.garrolix.androidtv.channel.sort

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.TitleViewAdapter
import cz.garrolix.android.common.extensions.setOverlayColorFilter
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.playbase.Channel.ChannelType
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.ChannelSortTitleBinding
import cz.garrolix.androidtv.util.LeanbackFocusZoomAnimator

class ChannelSortTitleView: BrowseFrameLayout, TitleViewAdapter.Provider {

    var onSaveButtonFocusChangeListener: ((Boolean) -> (Unit))? = null
    var channelType: ChannelType? = null
    var stringProvider: StringProvider? = null

    /**
     * Declared above the init block, so the binding exists when the focus listener is installed
     * there.
     */
    private val binding : ChannelSortTitleBinding = ChannelSortTitleBinding.inflate(LayoutInflater.from(getContext()), this, true)
    private val buttonFocusAnimator = LeanbackFocusZoomAnimator(binding.saveButton, LeanbackFocusZoomAnimator.ZoomFactor.MEDIUM)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        binding.saveButton.setOnFocusChangeListener { _, hasFocus ->
            onSaveButtonFocusChangeListener?.invoke(hasFocus)
            val textColor = if (hasFocus) R.color.brand else R.color.text_active
            buttonFocusAnimator.animateFocus(hasFocus, false)
            binding.saveButton.background.apply {

                if (hasFocus) {
                    // The tint goes on the button's background drawable while it is focused and is
                    // removed on blur.
                    setOverlayColorFilter(context, R.color.text_active)
                } else {
                    clearColorFilter()
                }
            }

            binding.saveButton.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    override fun onDetachedFromWindow() {
        buttonFocusAnimator.cleanup()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        binding.saveButton.text = stringProvider?.translate(Translation.SAVE_CHANNEL_LIST)
        binding.saveButton.tag = when(channelType) {
            ChannelType.TV -> TestingTag.SETTINGS_SORT_TV_SAVE.id
            ChannelType.RADIO -> TestingTag.SETTINGS_SORT_RADIO_SAVE.id
            // Without a channel type, the testing tag is cleared.
            null -> null
        }
        super.onAttachedToWindow()
    }

    fun setOnSaveButtonClickListener(listener: () -> (Unit)) {
        // This replaces any earlier click listener, so only the latest one runs.
        binding.saveButton.setOnClickListener {
            listener()
        }
    }

    /**
     * Routes the title text from leanback into the bound title view.
     */
    private val titleViewAdapter = object : TitleViewAdapter() {
        override fun setTitle(titleText: CharSequence?) {
            binding.title.text = titleText
        }

        // Returns null because this title bar has no search affordance.
        override fun getSearchAffordanceView(): View? {
           return null
        }
    }

    override fun getTitleViewAdapter(): TitleViewAdapter {
        return titleViewAdapter
    }
}
