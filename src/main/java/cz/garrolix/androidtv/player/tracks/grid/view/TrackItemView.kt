/*
 * Focusable row for one audio or subtitle track. Each constructor enables focus and routes focus
 * changes to updateFocus, which swaps the background, text and icon colours between a focused and
 * an inactive scheme. bind fills the label from the track's locale, shows the icon only for a
 * checked track, then reapplies the colours.
 */
package cz.garrolix.androidtv.player.tracks.grid.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cz.garrolix.android.common.extensions.capitalized
import cz.garrolix.android.common.media.model.AudioTrack
import cz.garrolix.android.common.media.model.SubtitleTrack
import cz.garrolix.android.common.media.model.Track
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.repository.translations.getAudioLanguageEntries
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.ItemTrackBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class TrackItemView : Hilt_TrackItemView {

    @Inject
    lateinit var stringProvider: StringProvider

    private val binding = ItemTrackBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        isFocusable = true
        setOnFocusChangeListener { _, _ -> updateFocus() }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isFocusable = true
        setOnFocusChangeListener { _, _ -> updateFocus() }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isFocusable = true
        setOnFocusChangeListener { _, _ -> updateFocus() }
    }

    private fun updateFocus() {
        // Focused uses the default text colour as the background and tints text and icon with the
        // focused colour; SRC_IN keeps the icon's shape but replaces its colour.
        if (isFocused) {
            binding.background.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_color_default
                )
            )
            val focusedColor =
                ContextCompat.getColor(context, R.color.player_track_focused_text)
            binding.text.setTextColor(focusedColor)
            binding.icon.setColorFilter(focusedColor, PorterDuff.Mode.SRC_IN)
        } else {
            binding.background.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            )
            val inactiveColor =
                ContextCompat.getColor(context, R.color.grey_active)
            binding.text.setTextColor(inactiveColor)
            binding.icon.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_IN)
        }
    }

    fun bind(track: Track) {
        binding.text.text = getTextFromLocale(track)

        binding.icon.visibility = if (track.isChecked) View.VISIBLE else View.GONE

        // The listener fires only when focus changes, so this call gives a new or recycled view
        // the colours for its current focus state right away.
        updateFocus()
    }

    /**
     * Disabled subtitles show the translated OFF label. Enabled subtitle and audio tracks show
     * their language name, or an empty string when locale is null. Any other Track type also gets
     * an empty string.
     */
    private fun getTextFromLocale(track: Track): String {
        return when (track) {
            is SubtitleTrack.Disabled -> tr(stringProvider, Translation.OFF)
            is SubtitleTrack.Enabled -> track.locale?.let { getDisplayLanguage(it) } ?: ""
            is AudioTrack -> track.locale?.let { getDisplayLanguage(it) } ?: ""
            else -> ""
        }
    }

    private fun getDisplayLanguage(locale: Locale): String {
        // The codes org, qaa and qa resolve to the audio-language entry at the same index as "org"
        // in pref_audio_language_entry_values, which is then translated. Other codes use the
        // language's own name, e.g. Locale("de") gives "Deutsch", passed through capitalized.
        return if (listOf("org", "qaa", "qa").contains(locale.language)) {
            // original language
            getAudioLanguageEntries().let {
                tr(
                    stringProvider,
                    it[resources.getStringArray(R.array.pref_audio_language_entry_values)
                        .indexOf("org")]
                )
            }
        } else {
            // get name of language in that language
            locale.getDisplayName(locale).capitalized(locale)
        }
    }
}
