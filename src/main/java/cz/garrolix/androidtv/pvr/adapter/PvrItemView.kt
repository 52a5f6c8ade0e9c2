/*
 * Card view for one recorded movie, episode or series. Each constructor inflates the same layout
 * into the view, makes it focusable and links focus changes to the focus overlay. bind fills the
 * backdrop, title and duration, then the type-specific counts and last-chance label, and finally
 * matches the overlay to the current focus. The injected PIN info, shadow overlay helper and
 * string provider are all read inside bind.
 */
package cz.garrolix.androidtv.pvr.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.pvr.PvrItem
import cz.garrolix.android.entities.series.TitleType
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils
import cz.garrolix.androidtv.databinding.PvrItemBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

@AndroidEntryPoint
class PvrItemView : Hilt_PvrItemView {

    @Inject
    lateinit var pinInfo: PinInfo

    @Inject
    lateinit var shadowOverlayUtils: ShadowOverlayUtils

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Assigned in every constructor before the focus listener that reads it is attached.
     */
    private val binding: PvrItemBinding

    constructor(context: Context) : super(context) {
        isFocusable = true
        binding = PvrItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The listener ignores the reported focus state and rereads isFocused, so the overlay
        // matches the view's actual focus.
        setOnFocusChangeListener { _, _ -> updateFocus(binding) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isFocusable = true
        binding = PvrItemBinding.inflate(LayoutInflater.from(context), this, true)
        setOnFocusChangeListener { _, _ -> updateFocus(binding) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isFocusable = true
        binding = PvrItemBinding.inflate(LayoutInflater.from(context), this, true)
        setOnFocusChangeListener { _, _ ->
            updateFocus(
                binding
            )
        }
    }

    fun bind(item: PvrItem) {
        // If Glide.with throws for this context, the error is logged and the backdrop keeps its
        // previous image, but the text fields are still bound.
        binding.backdrop.context?.let {
            val result = runCatching { Glide.with(it) }
            if (result.isSuccess) {
                result.getOrThrow().load(item.backdrop).into(binding.backdrop)
            } else {
                result.exceptionOrNull()?.let { Timber.e(it) }
            }
        } ?: run {
            Timber.e("Context is null.")
        }

        binding.title.text = when {
            // On a channel locked by the PIN, the PIN-locked text replaces the real title.
            item.channel.isLocked(pinInfo) -> context.getString(R.string.pin_locked_text)
            else -> item.title
        }
        binding.duration.setTextOrHide(item.duration?.printHoursMinutesOrNull(stringProvider))

        // Every branch sets episodeCount, seasonCount and the last-chance label, because a reused
        // view may still show values from an earlier item of another type.
        when (item) {
            is PvrItem.OfMovie -> {
                binding.episodeCount.setGone()
                binding.seasonCount.setGone()
                // A movie shows last chance only when its recording is prolongable, with the
                // expiry date when one is known.
                binding.lastChanceText.setLastChanceText(
                    isProlongable = item.playable.recordInfo.isProlongable,
                    expires = item.playable.recordInfo.expires
                )
                shadowOverlayUtils.setupShadowOverlay(
                    playable = item.playable,
                    binding = binding.shadowOverlay
                )
            }
            is PvrItem.OfEpisode -> {
                // An episode is shown like a single recording; episodes never count as last chance.
                binding.episodeCount.setGone()
                binding.seasonCount.setGone()
                binding.lastChanceText.setLastChanceText(isProlongable = false, expires = null)
                shadowOverlayUtils.setupShadowOverlay(
                    playable = item.playable,
                    binding = binding.shadowOverlay
                )
            }
            is PvrItem.OfSeries -> {
                binding.episodeCount.setTextOrHide(
                    stringProvider.translate(
                        Translation.EPISODES_PLURAL,
                        item.series.episodeCount
                    )
                )
                // TV shows hide the season count, and other series types show it translated for
                // seasonCount.
                if (item.series.type == TitleType.TV_SHOW) {
                    binding.seasonCount.setGone()
                } else {
                    binding.seasonCount.setTextOrHide(
                        stringProvider.translate(
                            Translation.SEASONS_COUNT_PLURAL,
                            item.series.seasonCount
                        )
                    )
                }
                // A series passes no expiry, so a prolongable series gets the undated last-chance
                // text.
                binding.lastChanceText.setLastChanceText(
                    isProlongable = item.series.isProlongable,
                    expires = null
                )
            }
        }
        // Matches the overlay to the current focus so that a reused view does not keep a stale
        // overlay.
        updateFocus(binding)
    }

    /**
     * When the item is not prolongable, the label is hidden and emptied. Otherwise it shows the
     * dated text when expires is set, for example an expiry on 5 March gives "5.3.", and the
     * undated text when it is null.
     */
    private fun TextView.setLastChanceText(isProlongable: Boolean, expires: DateTime?) {
        visibility = if (isProlongable) VISIBLE else GONE
        text = if (isProlongable) {
            expires?.let {
                stringProvider.translate(
                    Translation.RECORDINGS_LAST_CHANCE_UNTIL,
                    expires.toString("d.M.")
                )
            } ?: stringProvider.translate(
                Translation.RECORDINGS_LAST_CHANCE
            )
        } else {
            ""
        }
    }

    /**
     * The overlay is visible only while this view holds focus. It is called from the focus
     * listener and at the end of bind.
     */
    private fun updateFocus(binding: PvrItemBinding) {
        binding.focusOverlay.visibility = if (isFocused) VISIBLE else GONE
    }
}
