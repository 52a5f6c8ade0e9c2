/*
 * Shows a detail screen nested inside an EventDetailFragment, binding the shared detail model to
 * an info card above a row of action buttons. In onAttach the outer fragment walks up the parent
 * chain to find the EventDetailViewModel, and onCreate then passes it to its own
 * ContentDetailViewModel. The nested ButtonsFragment finds that same ContentDetailViewModel
 * through its enclosing ContentDetailFragment, so both fragments share one button list and one set
 * of events. The buttons fragment renders buttons, forwards clicks and reacts to freeze, unfreeze
 * and navigation events, optionally preselecting the episodes button once.
 */
package cz.garrolix.androidtv.eventdetail.content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.entities.eventdetail.DetailModel
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButtonView
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentDetailContentBinding
import cz.garrolix.androidtv.detail.component.DetailButtonAdapter
import cz.garrolix.androidtv.eventdetail.EventDetailFragment
import cz.garrolix.androidtv.eventdetail.EventDetailViewModel
import cz.garrolix.androidtv.eventdetail.buttons.ShowEpisodesButton
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Line limit passed to every card binding call in observeData.
 */
private val DESCRIPTION_MAX_LINES = 3

/**
 * @deprecated Used only for backward compatibility of some VODs, after that can be removed.
 */
@AndroidEntryPoint
@Deprecated("Used only for backward compatibility of some VODs, after that can be removed.")
class ContentDetailFragment : Hilt_ContentDetailFragment() {

    /**
     * Scoped to this fragment, so ButtonsFragment gets this same instance by asking
     * ViewModelProvider for the enclosing ContentDetailFragment.
     */
    private val viewModel: ContentDetailViewModel by viewModels()
    /**
     * Assigned in onAttach; onCreate relies on it already being set.
     */
    private lateinit var mainViewModel: EventDetailViewModel
    private val args: ContentDetailFragmentArgs by navArgs()

    /**
     * Nullable so onDestroyView can drop it; observers use binding?. and skip updates when no view
     * exists.
     */
    private var binding: FragmentDetailContentBinding? = null

    @Inject
    lateinit var cardUtils: CardUtils

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Walks from this fragment up through parentFragment and takes the first
        // EventDetailFragment; ViewModelProvider on it returns that fragment's
        // EventDetailViewModel, so the state is shared rather than new. With no such ancestor,
        // error() throws IllegalStateException and attaching fails.
        mainViewModel = generateSequence<Fragment>(this) { it.parentFragment }
            .filterIsInstance<EventDetailFragment>()
            .firstOrNull()
            ?.let { ViewModelProvider(it) }
            ?.get(EventDetailViewModel::class.java)
            ?: error("Parent EventDetailFragment of ${javaClass.simpleName} does not exist")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after onAttach, so mainViewModel is initialized here.
        viewModel.initialize(mainViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentDetailContentBinding.inflate(inflater, container, false).also {
            binding = it

            // Hosts the buttons list in R.id.buttonsContainer, carrying over the navigation flag
            // that decides whether the episodes button is preselected.
            childFragmentManager.setInnerFragment(
                R.id.buttonsContainer,
                ButtonsFragment.newInstance(args.argSelectEpisodesByDefault)
            )
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    private fun observeData() {
        // Each background emission replaces the root view's background.
        mainViewModel.background.observe(viewLifecycleOwner) {
            binding?.root?.background = it
        }

        // Chooses what the info card shows from the model type; movies always show their playable.
        mainViewModel.model.observe(viewLifecycleOwner) { detailModel ->
            binding?.let { safeBinding ->
                when (detailModel) {
                    is DetailModel.OfMovie -> {
                        cardUtils.bindPlayableWithDescription(
                            detailModel.playable,
                            safeBinding.cardInfo,
                            DESCRIPTION_MAX_LINES,
                            true
                        )
                    }

                    is DetailModel.OfSeries -> {
                        val episode = detailModel.currentEpisode
                        // A series card is shown when the context prioritizes the series or no
                        // current episode exists; for example prioritizeSeries false with an
                        // episode present goes to the else branch and shows the episode.
                        if (detailModel.detailContext.prioritizeSeries || episode == null) {
                            cardUtils.bindSeriesWithDescription(
                                detailModel.series,
                                safeBinding.cardInfo,
                                DESCRIPTION_MAX_LINES,
                                true
                            )
                        } else {
                            // Only the Broadcast subtype has a current program, so other series
                            // episodes are bound with a null start time.
                            val startTime = (detailModel as? DetailModel.OfSeries.Broadcast)
                                ?.currentProgram?.startTime
                            cardUtils.bindPlayableWithDescription(
                                episode.playable,
                                safeBinding.cardInfo,
                                DESCRIPTION_MAX_LINES,
                                true,
                                startTime
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is notified before the binding reference is released.
        viewModel.onDestroyView()
        binding = null
    }

    @AndroidEntryPoint
    class ButtonsFragment : Hilt_ContentDetailFragment_ButtonsFragment() {
        companion object {

            /**
             * Bundle key written by newInstance and read back in onAttach.
             */
            private const val ARG_SELECT_EPISODES_BY_DEFAULT = "arg_select_episodes_by_default"

            /**
             * Button size in dp handed to DetailButtonAdapter in createAdapter.
             */
            private const val DETAIL_BUTTON_WIDTH_DP = 250
            private const val DETAIL_BUTTON_HEIGHT_DP = 36
            fun newInstance(selectEpisodesByDefault: Boolean) = ButtonsFragment().apply {
                arguments = bundleOf(
                    ARG_SELECT_EPISODES_BY_DEFAULT to selectEpisodesByDefault
                )
            }

        }

        private lateinit var viewModel: ContentDetailViewModel

        private var selectEpisodesByDefault: Boolean = false
        /**
         * Guards selectInitialItemIfNeeded so the preselection happens at most once per fragment
         * instance.
         */
        private var wasInitialItemSelected: Boolean = false

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // Resolves the ContentDetailViewModel owned by the enclosing ContentDetailFragment, so
            // button lists and events come from the parent's instance; throws if no such parent
            // exists.
            viewModel = generateSequence<Fragment>(this) { it.parentFragment }
                .filterIsInstance<ContentDetailFragment>()
                .firstOrNull()
                ?.let { ViewModelProvider(it) }
                ?.get(ContentDetailViewModel::class.java)
                ?: error("Parent ContentDetailFragment of ${javaClass.simpleName} does not exist")

            // Absent arguments throw IllegalArgumentException; a bundle without the key yields
            // false from getBoolean.
            arguments?.let {
                selectEpisodesByDefault = it.getBoolean(ARG_SELECT_EPISODES_BY_DEFAULT)
            } ?: throw IllegalArgumentException("Valid arguments missing")
        }

        override fun createAdapter(): DetailButtonAdapter {
            return DetailButtonAdapter(stringProvider, DETAIL_BUTTON_WIDTH_DP, DETAIL_BUTTON_HEIGHT_DP)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()
            setupOnItemClickListener()
        }

        private fun setupOnItemClickListener() {
            onItemViewClickedListener = object : OnItemViewClickedListener {
                override fun onItemClicked(
                    itemViewHolder: Presenter.ViewHolder,
                    item: Any?,
                    rowViewHolder: RowPresenter.ViewHolder?,
                    row: Row?
                ) {
                    if (item is RectangleButton) {
                        // Buttons that need confirmation switch their view into confirm mode
                        // instead of running click; if the view is not a RectangleButtonView,
                        // nothing happens.
                        if (item.needsConfirmation) {
                            val view = itemViewHolder.view
                            if (view is RectangleButtonView) {
                                view.activateConfirmMode()
                            }
                        } else {
                            item.click()
                        }
                    }
                }
            }
        }

        private fun observeData() {
            viewModel.buttons.observe(viewLifecycleOwner) { newButtons ->
                gridAdapter.update(newButtons)
                // Called after every button update, because the episodes button may only appear in
                // a later emission.
                selectInitialItemIfNeeded()
            }
            viewModel.freezeButtonEvent.observe(viewLifecycleOwner) {
                gridAdapter.freezeButton(it)
            }
            viewModel.unfreezeButtonsEvent.observe(viewLifecycleOwner) {
                gridAdapter.unfreezeButtons()
            }
            viewModel.goToEpisodesEvent.observe(viewLifecycleOwner) {
                safeNavigate(ContentDetailFragmentDirections.actionContentDetailFragmentToEpisodesDetailFragment())
            }
            viewModel.goToMoreInfoEvent.observe(viewLifecycleOwner) {
                safeNavigate(ContentDetailFragmentDirections.actionContentDetailFragmentToMoreInfoDetailFragment())
            }
            viewModel.goToSimilarShowsEvent.observe(viewLifecycleOwner) {
                safeNavigate(
                    ContentDetailFragmentDirections.actionContentDetailFragmentToSimilarContentFragment(
                        it
                    )
                )
            }
            viewModel.goBackEvent.observe(viewLifecycleOwner) {
                // When the fragment has no activity, the back event is ignored.
                activity?.onBackPressed()
            }
        }

        private fun selectInitialItemIfNeeded() {
            Timber.d("#Detail SelectInitialItemIfNeeded => select episodes? $selectEpisodesByDefault")
            // Nothing is done when preselection is off or has already run.
            if (wasInitialItemSelected || !selectEpisodesByDefault) {
                // we don't want to do this on each render if it is already done
                return
            }
            // Set before the lookup, so if the episodes button is missing the selection is not
            // retried on later emissions.
            wasInitialItemSelected = true
            Timber.d("#Detail selecting ...")

            // indexOf yields null when no ShowEpisodesButton is in the adapter, and then the
            // selection is left as it is.
            val index = gridAdapter.indexOf { it is ShowEpisodesButton }
            if (index != null) {
                Timber.d("#Detail index of given button => $index")
                setSelectedPosition(index)
            }
        }

        /**
         * Only top and bottom padding come from resources; both sides use R.dimen.zero.
         */
        override fun getContentPadding() = LeanbackDimenPadding(
            left = R.dimen.zero,
            top = R.dimen.event_detail_buttons_padding_top,
            right = R.dimen.zero,
            bottom = R.dimen.event_detail_buttons_padding_bottom
        )

        override fun getItemSpacing() = LeanbackGridItemSpacing(
            horizontal = R.dimen.event_detail_item_spacing,
            vertical = R.dimen.event_detail_item_spacing
        )
    }
}
