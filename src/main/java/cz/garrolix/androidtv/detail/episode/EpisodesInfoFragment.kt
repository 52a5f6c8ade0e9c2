/*
 * Shows a TV detail screen for one content item: an info card over a backdrop image, a grid of
 * buttons (some of them season labels) and a one-column list of episodes. The outer fragment
 * inflates the layout, places two child fragments into their containers, binds the card from the
 * navigation arguments and then asks the view model to load data. Each child fragment walks up its
 * parent chain to this outer fragment and takes the EpisodesInfoViewModel scoped to it, so all
 * three share one instance. Season selection, episode selection and focus requests pass between
 * the zones only through that view model's LiveData.
 */
package cz.garrolix.androidtv.detail.episode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentDetailEpisodesBinding
import cz.garrolix.androidtv.detail.component.DetailButtonAdapter
import cz.garrolix.androidtv.detail.episode.adapter.EpisodeAdapter
import cz.garrolix.androidtv.detail.wrapper.DetailEpisodeItem
import cz.garrolix.androidtv.error.ErrorHandler
import cz.garrolix.androidtv.eventdetail.buttons.SeasonLabel
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * The episode grid is a single vertical column.
 */
private const val COLUMNS = 1
/**
 * Sizes in dp, handed to DetailButtonAdapter for every button in the buttons grid.
 */
private const val DETAIL_BUTTON_WIDTH_DP = 250
private const val DETAIL_BUTTON_HEIGHT_DP = 36

@AndroidEntryPoint
class EpisodesInfoFragment : Hilt_EpisodesInfoFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; each helper returns early while it is
     * null.
     */
    private var binding: FragmentDetailEpisodesBinding? = null

    /**
     * Scoped to this fragment; both child fragments request the same instance by passing this
     * fragment as the ViewModelProvider owner.
     */
    private val viewModel: EpisodesInfoViewModel by viewModels()

    private val args: EpisodesInfoFragmentArgs by navArgs()

    @Inject lateinit var cardUtils: CardUtils
    @Inject lateinit var errorHandler: ErrorHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding field is assigned before setupZoneShadow runs, because that method reads the
        // field and does nothing while it is null.
        val screenBinding = FragmentDetailEpisodesBinding
            .inflate(inflater, container, false)
            .also { this.binding = it }

        setupZoneShadow()
        childFragmentManager.setInnerFragment(R.id.buttonsContainer, ButtonsFragment())
        childFragmentManager.setInnerFragment(R.id.episodesContainer, EpisodesFragment())

        return screenBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBasicInfo()
        observeData()
        // Runs after the observers are registered, and again on every view recreation, always with
        // the same navigation arguments.
        viewModel.loadBase(args.content, args.detailContext, args.playCollectorData)
    }

    private fun observeData() {
        viewModel.focusEpisodesContainerEvent.observe(viewLifecycleOwner) {
            // Moving focus into the episodes wrapper also fires the zone listener, which shadows
            // the buttons and un-shadows the episodes.
            binding?.episodesContainerWrapper?.requestFocus()
        }
        viewModel.goBackEvent.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            errorHandler.showErrorToast(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onDestroyView()
        // Drops the view reference so the binding does not outlive the destroyed view.
        binding = null
    }

    private fun setupZoneShadow() {
        val binding = binding ?: return

        // Whichever wrapper receives focus becomes fully visible and the other is shadowed; a
        // focused child with any other id leaves both unchanged.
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
        // Both zones start shadowed until one of them gets focus for the first time.
        binding.buttonsContainerWrapper.fullyShadowed()
        binding.episodesContainerWrapper.fullyShadowed()
    }

    private fun bindBasicInfo() {
        val binding = binding ?: return
        val content = args.content

        // The same dimension caps both the title width and the content width.
        cardUtils.setMaxWidth(
            binding = binding.cardInfo,
            titleWidthRes = R.dimen.event_detail_episodes_info_max_width,
            contentWidthRes = R.dimen.event_detail_episodes_info_max_width
        )

        cardUtils.bindContent(
            content = content,
            binding = binding.cardInfo,
            titleBold = true,
            showMoreInfo = true,
        )

        // Without a context the backdrop is skipped and only an error is logged; any exception
        // thrown by Glide.with is logged the same way instead of crashing the screen.
        val currentContext = context
        if (currentContext == null) {
            Timber.e("Context is null.")
        } else {
            runCatching { Glide.with(currentContext) }
                .onSuccess { glide ->
                    glide
                        .load(content.backdrop?.url)
                        .centerCrop()
                        .into(binding.background)
                }
                .onFailure { Timber.e(it) }
        }

        // The episodes zone is made visible only after the card has been bound.
        binding.episodesContainerWrapper.setVisible()
    }

    @AndroidEntryPoint
    class ButtonsFragment : Hilt_EpisodesInfoFragment_ButtonsFragment() {

        /**
         * Assigned in onAttach, so it is ready before onViewCreated registers observers.
         */
        private lateinit var viewModel: EpisodesInfoViewModel

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // The sequence starts at this fragment and follows parentFragment until an
            // EpisodesInfoFragment is found; if none exists it throws, so this fragment must be
            // nested under that screen.
            viewModel = ViewModelProvider(
                owner = generateSequence<Fragment>(this) {
                    it.parentFragment
                }.firstOrNull {
                    it is EpisodesInfoFragment
                } ?: throw IllegalStateException(
                    "Parent EpisodesInfoFragment of ${this::class.java.simpleName} does not exist"
                ),
            )[EpisodesInfoViewModel::class.java]
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()
            setupOnItemSelectedListener()
            setupOnItemClickListener()
        }

        /**
         * stringProvider is not declared in this class; it is only passed through to the adapter.
         */
        override fun createAdapter(): DetailButtonAdapter = DetailButtonAdapter(
            stringProvider = stringProvider,
            buttonWidthDp = DETAIL_BUTTON_WIDTH_DP,
            buttonHeightDp = DETAIL_BUTTON_HEIGHT_DP,
        )

        private fun observeData() {
            viewModel.buttons.observe(viewLifecycleOwner) {
                gridAdapter.update(it)
            }

            viewModel.selectSeasonEvent.observe(viewLifecycleOwner) {
                // The event value is used as an adapter position in the buttons grid.
                gridView?.selectedPosition = it
            }

            viewModel.seasonUpdateEvent.observe(viewLifecycleOwner) {
                // Posted to the grid's message queue so the change is applied outside the current
                // layout or scroll pass; the event value is an index into the adapter.
                gridView?.post { gridAdapter.notifyButtonChanged(gridAdapter.get(it)) }
            }
        }

        private fun setupOnItemSelectedListener() {
            setOnItemViewSelectedListener { itemViewHolder, item, _, _ ->
                if (item is SeasonLabel) {
                    // Also passes whether the selected view currently holds focus, so the view
                    // model can tell selection that came with focus from selection that did not.
                    viewModel.onSeasonSelected(item.id, itemViewHolder.view.isFocused)
                }
            }
        }

        private fun setupOnItemClickListener() {
            setOnItemViewClickedListener { _, item, _, _ ->
                (item as? RectangleButton)?.click()
            }
        }

        /**
         * Only the top and bottom edges get padding; the sides use the zero dimension.
         */
        override fun getContentPadding() = LeanbackDimenPadding(
            R.dimen.zero,
            R.dimen.event_detail_buttons_padding_top,
            R.dimen.zero,
            R.dimen.event_detail_buttons_padding_bottom,
        )

        override fun getItemSpacing() = LeanbackGridItemSpacing(
            horizontal = R.dimen.event_detail_item_spacing,
            vertical = R.dimen.event_detail_item_spacing,
        )
    }

    @AndroidEntryPoint
    class EpisodesFragment : Hilt_EpisodesInfoFragment_EpisodesFragment<EpisodeAdapter>() {

        /**
         * The injected adapter is the one createAdapter hands to the base grid.
         */
        @Inject lateinit var episodeAdapter: EpisodeAdapter
        @Inject override lateinit var stringProvider: StringProvider

        private lateinit var viewModel: EpisodesInfoViewModel

        override fun onAttach(context: Context) {
            super.onAttach(context)
            viewModel = ViewModelProvider(
                owner = generateSequence<Fragment>(this) {
                    it.parentFragment
                }.firstOrNull {
                    it is EpisodesInfoFragment
                } ?: throw IllegalStateException(
                    "Parent EpisodesInfoFragment of ${this::class.java.simpleName} does not exist"
                ),
            )[EpisodesInfoViewModel::class.java]
        }

        override fun createAdapter(): EpisodeAdapter = episodeAdapter

        override fun onGridViewBound(gridView: VerticalGridView) {
            // The grid is stretched to the width of its container.
            gridView.layoutParams = gridView.layoutParams.apply {
                width = MATCH_PARENT
            }
            gridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_BOTH_EDGE)

            gridView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself on the first layout change, so the padding is
                    // applied once; otherwise the relayout caused by setPadding could trigger it
                    // again.
                    view.removeOnLayoutChangeListener(this)

                    // The same margin is used for top and bottom padding, while the existing left
                    // and right padding are kept.
                    val margin = resources.getDimensionPixelSize(R.dimen.pvr_grid_vertical_margin)
                    gridView.setPadding(
                        gridView.paddingLeft,
                        margin,
                        gridView.paddingRight,
                        margin,
                    )
                }
            })
        }

        override fun getContentPadding() = LeanbackDimenPadding.initFromZero(
            left = R.dimen.pvr_grid_padding_start,
            top = R.dimen.pvr_grid_padding_top,
            bottom = R.dimen.pvr_grid_padding_bottom,
        )

        /**
         * Episodes are spaced only horizontally; vertical spacing uses the zero dimension.
         */
        override fun getItemSpacing() = LeanbackGridItemSpacing(
            horizontal = R.dimen.pvr_episodes_episode_spacing,
            vertical = R.dimen.zero,
        )

        override fun getNumberOfColumns(): Int = COLUMNS

        /**
         * Zero is returned, so selected episode cards are not zoomed.
         */
        override fun getItemZoomFactor(): Int = 0

        override fun setupEmptyViewParams() = super.setupEmptyViewParams().apply {
            // An empty episode list shows the NO_RESULTS header in the empty view.
            headerTranslation = Translation.NO_RESULTS
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The progress bar is hidden at once, so an empty result is shown through the empty
            // view and not through a loading state.
            progressBarManager.hide()
            observeData()
        }

        private fun observeData() {
            viewModel.episodes.observe(viewLifecycleOwner) {
                // The empty view is toggled before the adapter update; for an empty list the
                // NO_RESULTS view appears and the grid receives no items.
                toggleEmptyView(it.isEmpty())
                gridAdapter.update(it)
            }

            viewModel.focusEpisodeEvent.observe(viewLifecycleOwner) {
                // The event value is used as an adapter position in the episode grid.
                gridView?.selectedPosition = it
            }
        }

        override fun setupOnItemViewSelectedListener(): OnItemViewSelectedListener {
            return OnItemViewSelectedListener { _, item, _, _ ->
                if (item is DetailEpisodeItem) {
                    // Only DetailEpisodeItem rows are forwarded; every other item type is ignored.
                    viewModel.onEpisodeSelected(item)
                }
            }
        }

        override fun setupOnItemViewClickedListener(): OnItemViewClickedListener {
            return OnItemViewClickedListener { _, item, _, _ ->
                if (item is DetailEpisodeItem) {
                    // Clicks on items other than DetailEpisodeItem are ignored.
                    viewModel.onEpisodeClicked(item)
                }
            }
        }
    }
}
