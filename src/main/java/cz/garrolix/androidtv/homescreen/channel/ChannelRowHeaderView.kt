/*
 * Shows a two-label header above a channel row and fills the labels from one of three bind
 * methods: two translated titles, one translated title, or a title the caller passes in. The
 * layout is inflated and attached while the view is constructed, and the translator arrives by
 * Hilt field injection.
 */
package cz.garrolix.androidtv.homescreen.channel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.databinding.HomeScreenChannelRowHeaderBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChannelRowHeaderView : Hilt_ChannelRowHeaderView {

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Passing true as attachToRoot adds the inflated header layout as a child of this view during
     * construction.
     */
    val binding = HomeScreenChannelRowHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun bindBoth() {
        binding.firstItem.text = stringProvider.translate(Translation.LAST_PLAYED)
        binding.secondItem.text = stringProvider.translate(Translation.FAVORITE_CHANNELS)
    }

    /**
     * The second label is set to null so that text left by an earlier bindBoth call does not stay
     * on screen.
     */
    fun bindFavoritesOnly() {
        binding.firstItem.text = stringProvider.translate(Translation.FAVORITE_CHANNELS)
        binding.secondItem.text = null
    }

    fun bindSearchChannels(title: String) {
        binding.firstItem.text = title
        binding.secondItem.text = null
    }
}
