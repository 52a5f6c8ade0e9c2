/*
 * Shows an episode browser nested inside the event detail screen: an info card for the movie or
 * series, a column of buttons that includes one per season, and a single-column list of episodes.
 * The outer fragment gets EventDetailViewModel from the nearest EventDetailFragment ancestor in
 * onAttach and passes it to its own EpisodesDetailViewModel in onCreate, so the attach step must
 * come first. Both inner fragments look up the outer fragment and get the same
 * EpisodesDetailViewModel from it, so season and episode selection are shared through that one
 * object. View model events move the grid selection and refresh single items, and selection and
 * click callbacks report back to the view model.
 */
package cz.garrolix.androidtv.eventdetail.episodes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.entities.eventdetail.DetailModel
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentDetailEpisodesBinding
import cz.garrolix.androidtv.detail.component.DetailButtonAdapter
import cz.garrolix.androidtv.eventdetail.EventDetailViewModel
import cz.garrolix.androidtv.eventdetail.EventDetailFragment
import cz.garrolix.androidtv.eventdetail.buttons.ShowSeasonEpisodesButton
import cz.garrolix.androidtv.eventdetail.episode.EpisodeAdapter
import cz.garrolix.androidtv.eventdetail.episode.EpisodeItem
import cz.garrolix.androidtv.message.SimpleMessage
import cz.garrolix.androidtv.util.ConvertUtil
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@Deprecated(message = "Used only for backward compatibility of some VODs, after that can be removed.")
@AndroidEntryPoint
class EpisodesDetailFragment : Hilt_EpisodesDetailFragment() {

    @Inject lateinit var cardUtils: CardUtils

    /**
     * Assigned in onAttach; any read before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var mainViewModel: EventDetailViewModel
    /**
     * Scoped to this fragment. The inner fragments call ViewModelProvider(this
     * fragment)[EpisodesDetailViewModel::class.java], which uses the same default key and store,
     * so they get this same instance.
     */
    private val viewModel: EpisodesDetailViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView, which is why the observers and the
     * focus listener check it before use.
     */
    private var binding: FragmentDetailEpisodesBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The view model is shared with the nearest EventDetailFragment ancestor
        val ancestor = generateSequence<Fragment>(this) { it.parentFragment }
            .filterIsInstance<EventDetailFragment>()
            .firstOrNull()
            ?: throw IllegalStateException("Parent EventDetailFragment of ${javaClass.simpleName} does not exist")
        // The search starts at this fragment and walks up parentFragment until it finds an
        // EventDetailFragment. The instance comes from that ancestor's store, so this fragment
        // shares it with the ancestor.
        mainViewModel = ViewModelProvider(ancestor)[EventDetailViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Depends on mainViewModel, which onAttach has already set. This is also the first access,
        // so the lazy viewModels() delegate creates the view model here.
        viewModel.initialize(mainViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDetailEpisodesBinding.inflate(inflater, container, false)

        // Must run after the inflate above; while binding is still null, setupZoneShadow returns
        // without doing anything.
        setupZoneShadow()
        // Each inner fragment finds this fragment again in its own onAttach to get the shared view
        // model.
        childFragmentManager.setInnerFragment(
            R.id.buttonsContainer,
            ButtonsFragment()
        )
        childFragmentManager.setInnerFragment(
            R.id.episodesContainer,
            EpisodesFragment()
        )

        // Not null here because it was assigned at the top of this method.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here because viewLifecycleOwner, which the observers use, is only available once
        // the view exists.
        observeData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.onDestroyView()
        // Drops the binding so the fragment does not keep a reference to the destroyed view
        // hierarchy.
        binding = null
    }

    /**
     * Shades the button zone or the episode zone depending on where focus goes. When focus enters
     * buttonsContainerWrapper, that wrapper is fully visible and the episodes wrapper is shadowed,
     * and the reverse happens for episodesContainerWrapper. Focus moving to a child with any other
     * id changes nothing. Both zones start shadowed until focus first enters one.
     */
    private fun setupZoneShadow() {
        val binding = binding ?: return

        binding.focusControlConstraintLayout.onRequestChildFocusListener = { child, _ ->
            when (child?.id) {
                R.id.buttonsContainerWrapper -> {
                    binding.buttonsContainerWrapper.fullyVisible()
                    binding.episodesContainerWrapper.fullyShadowed()
                }
                R.id.episodesContainerWrapper -> {
                    binding.buttonsContainerWrapper.fullyShadowed()
                    binding.episodesContainerWrapper.fullyVisible()
                }
            }

            false
        }

        binding.buttonsContainerWrapper.fullyShadowed()
        binding.episodesContainerWrapper.fullyShadowed()
    }

    private fun observeData() {
        mainViewModel.background.observe(viewLifecycleOwner) { drawable ->
            binding?.background?.setImageDrawable(drawable)
        }

        // On each model emission the card width limits are set before the card is bound. Only a
        // movie or a series model binds content.
        mainViewModel.model.observe(viewLifecycleOwner) {
            val binding = binding ?: return@observe

            cardUtils.setMaxWidth(
                binding.cardInfo,
                titleWidthRes = R.dimen.event_detail_episodes_info_max_width,
                contentWidthRes = R.dimen.event_detail_episodes_info_max_width
            )

            when (it) {
                is DetailModel.OfMovie ->
                    cardUtils.bindPlayable(it.playable, binding.cardInfo, showMoreInfo = true)
                is DetailModel.OfSeries ->
                    cardUtils.bindSeries(it.series, binding.cardInfo, moreInfo = true)
            }

            // The episode zone is made visible only after a model has arrived.
            binding.episodesContainerWrapper.setVisible()
        }
    }

    /**
     * Shows the detail buttons in a grid backed by DetailButtonAdapter. On the first buttons
     * emission it selects the button whose season id matches the view model's selectedSeason.
     * Later, season events move the selection or refresh one button. The selected season and
     * whether its view has focus are sent back to the view model. A click runs the button's own
     * click() and can lead to navigation through goToContentDetailEvent.
     */
    @AndroidEntryPoint
    class ButtonsFragment : Hilt_EpisodesDetailFragment_ButtonsFragment() {
        companion object {
            /**
             * These button width and height values are passed straight to DetailButtonAdapter.
             */
            private const val DETAIL_BUTTON_WIDTH_DP = 250
            private const val DETAIL_BUTTON_HEIGHT_DP = 36
        }

        private lateinit var viewModel: EpisodesDetailViewModel

        /**
         * onDestroyView does not reset this flag, so a recreated view does not repeat the initial
         * selection.
         */
        private var wasInitialItemSelected = false

        /**
         * Cleared in onDestroyView; clear() disposes the current entries and leaves the container
         * usable for the next view.
         */
        private val disposables = CompositeDisposable()

        override fun onAttach(context: Context) {
            super.onAttach(context)

            val ancestor = generateSequence<Fragment>(this) { it.parentFragment }
                .filterIsInstance<EpisodesDetailFragment>()
                .firstOrNull()
                ?: throw IllegalStateException("Parent EpisodesDetailFragment of ${javaClass.simpleName} does not exist")
            viewModel = ViewModelProvider(ancestor)[EpisodesDetailViewModel::class.java]
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            observeData()
            setupOnItemSelectedListener()
            setupOnItemClickListener()
        }

        override fun onDestroyView() {
            super.onDestroyView()

            disposables.clear()
        }

        private fun selectInitialItemIfNeeded() {
            if (wasInitialItemSelected) {
                return
            }

            // The flag is set before the lookup, so if no button matches the selected season there
            // is no retry on later emissions.
            wasInitialItemSelected = true

            gridAdapter
                .indexOf { (it as? ShowSeasonEpisodesButton)?.season?.id == viewModel.selectedSeason }
                ?.let(::setSelectedPosition)
        }

        private fun observeData() {
            viewModel.buttons.observe(viewLifecycleOwner) {
                gridAdapter.update(it)
                // The adapter is updated first so the index lookup sees the new buttons.
                selectInitialItemIfNeeded()
            }

            // Matches on equality of the whole season object, while the other lookups match on
            // season id.
            viewModel.selectSeasonEvent.observe(viewLifecycleOwner) { season ->
                gridAdapter
                    .indexOf { it is ShowSeasonEpisodesButton && it.season == season }
                    ?.let { gridView?.setSelectedPosition(it) }
            }

            viewModel.seasonUpdatedEvent.observe(viewLifecycleOwner) { seasonId ->
                val seasonButton = gridAdapter.find {
                    it is ShowSeasonEpisodesButton && it.season.id == seasonId
                }
                // Ignores updates for seasons that have no button in the current list.
                seasonButton ?: return@observe

                // The posted refresh is tied to disposables, which onDestroyView clears.
                Rx.postToUI({ gridAdapter.notifyButtonChanged(seasonButton) }, disposables)
            }

            viewModel.goToContentDetailEvent.observe(viewLifecycleOwner) {
                goToContentDetail()
            }
        }

        override fun createAdapter() = DetailButtonAdapter(
            stringProvider,
            DETAIL_BUTTON_WIDTH_DP,
            DETAIL_BUTTON_HEIGHT_DP
        )

        private fun setupOnItemSelectedListener() {
            setOnItemViewSelectedListener { viewHolder, item, _, _ ->
                if (item is ShowSeasonEpisodesButton) {
                    // Sends whether the item's view is focused along with the season, so the view
                    // model can tell a focused selection from an unfocused one.
                    viewModel.onSelectedSeasonChanged(item.season, viewHolder.view.isFocused)
                }
            }
        }

        private fun setupOnItemClickListener() {
            // Only RectangleButton items react to clicks; any other item is ignored.
            setOnItemViewClickedListener { _, item, _, _ -> (item as? RectangleButton)?.click() }
        }

        private fun goToContentDetail() {
            safeNavigate(EpisodesDetailFragmentDirections.actionEpisodesDetailFragmentToContentDetailFragment())
        }

        override fun getContentPadding() = LeanbackDimenPadding(
            R.dimen.zero,
            R.dimen.event_detail_buttons_padding_top,
            R.dimen.zero,
            R.dimen.event_detail_buttons_padding_bottom
        )

        override fun getItemSpacing() = LeanbackGridItemSpacing(
            R.dimen.event_detail_item_spacing,
            R.dimen.event_detail_item_spacing
        )
    }

    /**
     * Shows the episodes of the shared view model in a one-column grid without focus zoom. On the
     * first emission it selects and focuses the episode given by getInitialSelectedEpisode. Events
     * from the view model move the selection, refresh one episode, prepare the adapter before
     * filtering, or show an error message. Selection and click callbacks on EpisodeItem report the
     * episode back to the view model.
     */
    @AndroidEntryPoint
    class EpisodesFragment : Hilt_EpisodesDetailFragment_EpisodesFragment<EpisodeAdapter>() {
        companion object {
            private const val COLUMNS = 1
        }

        @Inject lateinit var convertUtil: ConvertUtil

        @Inject lateinit var episodeAdapter: EpisodeAdapter
        @Inject override lateinit var stringProvider: StringProvider

        private lateinit var viewModel: EpisodesDetailViewModel

        private var wasInitialItemSelected = false

        private val disposables = CompositeDisposable()

        override fun getItemZoomFactor() = FocusHighlight.ZOOM_FACTOR_NONE

        override fun getNumberOfColumns() = COLUMNS

        override fun onAttach(context: Context) {
            super.onAttach(context)

            val ancestor = generateSequence<Fragment>(this) { it.parentFragment }
                .filterIsInstance<EpisodesDetailFragment>()
                .firstOrNull()
                ?: throw IllegalStateException("Parent EpisodesDetailFragment of ${javaClass.simpleName} does not exist")
            viewModel = ViewModelProvider(ancestor)[EpisodesDetailViewModel::class.java]
        }

        override fun createAdapter(): EpisodeAdapter = episodeAdapter

        /**
         * Stretches the grid to full width and aligns it to both window edges. The layout listener
         * removes itself on its first call, so the vertical padding is replaced only once, after
         * the first layout; the left and right padding stay as they are. For example, it sets
         * paddingTop and paddingBottom to the pixel size of pvr_grid_vertical_margin.
         */
        override fun onGridViewBound(gridView: VerticalGridView) {
            with(gridView) {
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }

                windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        view?.removeOnLayoutChangeListener(this)

                        val value = this@EpisodesFragment.resources
                            .getDimensionPixelSize(R.dimen.pvr_grid_vertical_margin)

                        setPadding(paddingLeft, value, paddingRight, value)
                    }
                })
            }
        }

        override fun getContentPadding() = LeanbackDimenPadding.initFromZero(
            R.dimen.pvr_grid_padding_start,
            R.dimen.pvr_grid_padding_top,
            0,
            R.dimen.pvr_grid_padding_bottom
        )

        override fun getItemSpacing() = LeanbackGridItemSpacing(
            R.dimen.pvr_episodes_episode_spacing,
            R.dimen.zero
        )

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            progressBarManager.hide()

            observeData()
        }

        private fun observeData() {
            viewModel.episodeItems.observe(viewLifecycleOwner) {
                // Shows the empty view only when the list is empty, and updates the adapter in
                // both cases.
                toggleEmptyView(it.isEmpty())
                gridAdapter.update(it)

                selectInitialItemIfNeeded()
            }

            // Moves the selection to the item whose episode equals the event's episode; if nothing
            // matches, nothing happens.
            viewModel.selectEpisodeEvent.observe(viewLifecycleOwner) { episode ->
                gridAdapter
                    .indexOf { it.episode == episode }
                    ?.let { gridView?.setSelectedPosition(it) }
            }

            viewModel.episodeUpdatedEvent.observe(viewLifecycleOwner) { episode ->
                Rx.postToUI({ gridAdapter.notifyEpisodeChanged(episode) }, disposables)
            }

            // Lets the adapter prepare before the view model applies a filter to the episode list.
            viewModel.beforeFilterAppliedEvent.observe(viewLifecycleOwner) {
                gridAdapter.onBeforeFilterApplied()
            }

            viewModel.displayMessageEvent.observe(viewLifecycleOwner) {
                // Shows each message from the view model as an error through the activity.
                SimpleMessage.display(requireActivity(), SimpleMessage.Type.ERROR, it)
            }
        }

        private fun selectInitialItemIfNeeded() {
            if (wasInitialItemSelected) {
                return
            }

            // The flag is set before the checks, so a null initial episode or a missing match is
            // never retried.
            wasInitialItemSelected = true

            val initialSelectedEpisode = viewModel.getInitialSelectedEpisode() ?: return

            // The focus request is posted so it runs after the current UI work. gridView is read
            // again when the post runs, so no focus is requested if it is null by then.
            gridAdapter.indexOf { it.episode == initialSelectedEpisode }?.let {
                setSelectedPosition(it)

                gridView?.apply {
                    post { gridView?.requestFocus() }
                }
            }
        }

        override fun setupOnItemViewSelectedListener(): OnItemViewSelectedListener {
            // Only EpisodeItem selections are forwarded, together with whether the item's view has
            // focus.
            return OnItemViewSelectedListener { viewHolder, item, rowViewHolder, row ->
                when (item) {
                    is EpisodeItem -> {
                        viewModel.onSelectedEpisodeChanged(item.episode, viewHolder.view.isFocused)
                    }
                }
            }
        }

        override fun setupOnItemViewClickedListener(): OnItemViewClickedListener {
            return OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
                when (item) {
                    is EpisodeItem -> viewModel.onEpisodeClicked(item.episode)
                }
            }
        }

        override fun onDestroyView() {
            // Pending posted refreshes are cleared before the superclass tears the view down.
            disposables.clear()

            super.onDestroyView()
        }
    }
}
