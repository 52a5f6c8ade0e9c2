/*
 * Turns the media controller's audio and subtitle locales into selectable track lists and applies
 * a clicked track back to the player. The selected audio track comes from the controller's
 * selected index. The selected subtitle comes from the locale string saved in preferences,
 * together with the controller's subtitles-enabled flag. Every click ends by firing
 * closeScreenEvent.
 */
package cz.garrolix.androidtv.player.tracks

import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.model.AudioTrack
import cz.garrolix.android.common.media.model.SubtitleTrack
import cz.garrolix.android.common.media.model.Track
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.main.MainRxBus
import java.util.Locale
import javax.inject.Inject

class TrackSelectorViewModel @Inject constructor(
  private val mediaController: MediaController,
  private val preferences: Preferences,
  private val mainRxBus: MainRxBus,
) : BaseViewModel() {

  val closeScreenEvent: SingleLiveEvent.Empty = SingleLiveEvent.Empty()
  /**
   * Observed by TrackFragment, where only the subtitles grid reacts to it.
   */
  val resetFocusEvent: SingleLiveEvent.Empty = SingleLiveEvent.Empty()

  fun onTrackItemClicked(track: Track) {
    when (track) {
      is SubtitleTrack.Disabled -> {
        mediaController.setSubtitlesEnabled(false)
        // A null saved value matches no locale, so isSubtitleOffActive reports true and no Enabled
        // entry is marked selected.
        preferences.selectedSubtitleTrack = null
      }
      is SubtitleTrack.Enabled -> {
        mediaController.setSubtitlesEnabled(true)
        mediaController.selectSubtitleTrack(track.index)
        // Stored as the locale's string, because both subtitle checks below match tracks by
        // comparing toString values.
        preferences.selectedSubtitleTrack = track.locale.toString()
      }
      is AudioTrack -> {
        // The controller index is found by locale, not taken from track.index. indexOf gives the
        // first match, or -1 if the locale is not listed, and that value is passed on unchanged.
        val indexOfLocale = mediaController.getAudioTrackLocales().indexOf(track.locale)
        mediaController.selectAudioTrack(indexOfLocale)
        track.locale?.let { mainRxBus.audioTrackChanged.post(it) }
      }
    }
    closeScreenEvent.call()
  }

  /**
   * Disabled is prepended at position 0, so the Enabled track with controller index 2 ends up at
   * list position 3.
   */
  fun getSubtitleTracks(): List<SubtitleTrack> =
    mediaController.getSubtitleTrackLocales().mapIndexed { index, locale ->
      SubtitleTrack.Enabled(index, locale, isSelected = isSubtitleTrackActive(locale))
    }.toMutableList<SubtitleTrack>().also { actualList ->
      actualList.add(
        0,
        SubtitleTrack.Disabled(isSelected = isSubtitleOffActive())
      )
    }.toList()

  fun getAudioTracks(): List<AudioTrack> =
    mediaController.getAudioTrackLocales().mapIndexed { index, locale ->
      AudioTrack(index, locale, isSelected = isAudioTrackActive(locale))
    }

  private fun isAudioTrackActive(locale: Locale?): Boolean {
    val selectedAudioTrackOffset = mediaController.getSelectedAudioTrack()

    val selectedAudioTrackLocale =
      selectedAudioTrackOffset?.let { mediaController.getAudioTrackLocales().getOrNull(it) }
    // With no selected index, or an index out of range, the right side is null, so no track is
    // marked, not even a null locale, whose string is "null".
    return locale.toString() == selectedAudioTrackLocale?.toString()
  }

  private fun isSubtitleTrackActive(locale: Locale?): Boolean {
    val selectedSubtitle = preferences.selectedSubtitleTrack
    val savedSubtitleLocale =
      mediaController.getSubtitleTrackLocales().firstOrNull { it.toString() == selectedSubtitle }
    return mediaController.isSubtitlesEnabled() &&
      mediaController.getSubtitleTrackLocales().contains(locale) &&
      locale == savedSubtitleLocale
  }

  private fun isSubtitleOffActive(): Boolean {
    val tracks = mediaController.getSubtitleTrackLocales().map { it.toString() }
    val selectedSubtitle = preferences.selectedSubtitleTrack

    // True when subtitles are off or the saved value names no current track, for example saved
    // "de" with tracks [en, fr].
    return mediaController.isSubtitlesEnabled().not() || tracks.contains(selectedSubtitle).not()
  }
}
