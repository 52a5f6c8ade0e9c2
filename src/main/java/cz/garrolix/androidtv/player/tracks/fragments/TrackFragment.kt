/*
 * Shows a single-column Leanback grid of either audio or subtitle tracks, chosen by the
 * TrackSelectorType that newInstance puts in the arguments. The view model is taken from the
 * parent fragment, so TrackFragments under one parent share the same TrackSelectorViewModel and
 * its events. onCreateView installs the adapter and the grid presenter before calling super.
 * onViewCreated then routes clicks to the view model, listens for focus resets and fills the
 * adapter with a title and the matching tracks.
 */
package cz.garrolix.androidtv.player.tracks.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridView
import cz.garrolix.android.common.media.model.Track
import cz.garrolix.android.common.media.model.TrackTitle
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.androidtv.component.leanback.fragment.grid.BaseVerticalGridPresenter
import cz.garrolix.androidtv.player.tracks.TrackSelectorType
import cz.garrolix.androidtv.player.tracks.TrackSelectorType.AUDIO
import cz.garrolix.androidtv.player.tracks.TrackSelectorType.SUBTITLES
import cz.garrolix.androidtv.player.tracks.TrackSelectorViewModel
import cz.garrolix.androidtv.player.tracks.grid.TrackGridAdapter
import cz.garrolix.androidtv.player.tracks.grid.TrackPresenterSelector
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

private const val ARG_TRACK_FRAGMENT_TYPE = "arg.track_fragment_type"

private const val NUMBER_OF_COLUMNS = 1

private const val HORIZONTAL_SPACING_DP = 0

private const val VERTICAL_SPACING_DP = 16

@AndroidEntryPoint
class TrackFragment : Hilt_TrackFragment() {

  @Inject
  lateinit var stringProvider: StringProvider

  /**
   * Scoped to the parent fragment; requireParentFragment throws if this fragment is not nested in
   * another fragment.
   */
  private val viewModel: TrackSelectorViewModel by viewModels(
    ownerProducer = { requireParentFragment() }
  )

  companion object {
    fun newInstance(type: TrackSelectorType): TrackFragment =
      TrackFragment().apply {
        arguments = bundleOf(ARG_TRACK_FRAGMENT_TYPE to type)
      }
  }

  /**
   * API 33 adds the typed getSerializable overload. Older releases use the untyped call with a
   * safe cast, so a missing or wrongly typed argument yields null.
   */
  private fun getType(): TrackSelectorType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        arguments?.getSerializable(ARG_TRACK_FRAGMENT_TYPE, TrackSelectorType::class.java)
    else
        arguments?.getSerializable(ARG_TRACK_FRAGMENT_TYPE) as? TrackSelectorType

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    adapter = TrackGridAdapter(TrackPresenterSelector())

    setupGrid()
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  private fun setupGrid() {
    gridPresenter = object : BaseVerticalGridPresenter(
      NUMBER_OF_COLUMNS,
      false,
      VERTICAL_SPACING_DP,
      HORIZONTAL_SPACING_DP
    ) {
      // Turning off the item animator and child layout animation stops rows from animating when
      // bound. The safe casts make this do nothing for views that are not a VerticalGridView.
      override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        (viewHolder.view as? VerticalGridView)?.itemAnimator = null
        (viewHolder.view as? VerticalGridView)?.setAnimateChildLayout(false)
        super.onBindViewHolder(viewHolder, item)
      }

      // Opts out of the presenter's default shadow while shadowEnabled stays true.
      override fun isUsingDefaultShadow(): Boolean = false
    }
    gridPresenter.numberOfColumns = NUMBER_OF_COLUMNS
    gridPresenter.shadowEnabled = true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Only Track items are passed to the view model; any other selected item is ignored.
    setOnItemViewClickedListener { _, selectedItem, _, _ ->
      if (selectedItem is Track) {
        viewModel.onTrackItemClicked(selectedItem)
      }
    }

    viewModel.resetFocusEvent.observe(viewLifecycleOwner) {
      // Only the subtitles grid moves its selection; the audio grid keeps its current position.
      if (getType() == SUBTITLES) {
        setSelectedPosition(0)
      }
    }

    setUpData(type = getType())
  }

  private fun setUpData(type: TrackSelectorType?) {
    val title = TrackTitle(
      when (type) {
        SUBTITLES -> tr(stringProvider, Translation.SUBTITLES)
        AUDIO -> tr(stringProvider, Translation.AUDIO)
        else -> ""
      }
    )
    val data = when (type) {
      SUBTITLES -> viewModel.getSubtitleTracks()
      AUDIO -> viewModel.getAudioTracks()
      else -> listOf()
    }
    // Nothing is set if the adapter is not a TrackGridAdapter.
    getTrackGridAdapter()?.setupData(title = title, tracks = data)
  }

  private fun getTrackGridAdapter(): TrackGridAdapter? =
    adapter as? TrackGridAdapter
}
