/*
 * Shows a row of titles similar to the one in similarContentId. A card area describes the focused
 * title, and the root background follows the focused title's backdrop. The outer fragment inflates
 * the layout, embeds InnerSimilarContentFragment in contentContainer and starts
 * viewModel.initLoad. It then reacts to loading, selection, backdrop and critical-error events.
 * The inner fragment uses the parent as owner to reach the same SimilarContentViewModel, reads the
 * parent's args and builds one recommendation row when initAdapter emits. It sends focus, clicks
 * and page requests back to that view model. A critical error shows a toast and posts a go-back
 * message.
 */
package cz.garrolix.androidtv.detail.similar_content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.app.ProgressBarManager
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.databinding.FragmentSimilarContentBinding
import cz.garrolix.androidtv.detail.similar_content.components.SimilarContentAdapter
import cz.garrolix.androidtv.detail.similar_content.components.SimilarContentPresenterSelector
import cz.garrolix.androidtv.error.ErrorHandler
import cz.garrolix.androidtv.homescreen.ListRowImpl
import cz.garrolix.androidtv.homescreen.poster.PosterRowAdapter
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Caps the focused title's description in the card info at three lines.
 */
private const val DESCRIPTION_MAX_LINES = 3

@AndroidEntryPoint
class SimilarContentFragment : Hilt_SimilarContentFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Code that may run without a view uses
     * binding?. so it skips work once the view is gone.
     */
    private var binding: FragmentSimilarContentBinding? = null
    private val viewModel: SimilarContentViewModel by viewModels()
    private val args: SimilarContentFragmentArgs by navArgs()
    private val progressBarManager: ProgressBarManager = ProgressBarManager()

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var screenManagerBus: ScreenManagerBus

    @Inject
    lateinit var cardUtils: CardUtils

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSimilarContentBinding.inflate(inflater, container, false)
        // The root view is given to the manager here, before observeData can trigger show.
        progressBarManager.setRootView(binding!!.root)

        // The inner fragment is added through childFragmentManager, so requireParentFragment()
        // inside it returns this fragment. Its viewModel and args lookups depend on that.
        childFragmentManager.setInnerFragment(R.id.contentContainer, InnerSimilarContentFragment())

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initLoad runs in the fragment's lifecycleScope rather than the view's. It is called
        // again each time the view is recreated.
        lifecycleScope.launch {
            viewModel.initLoad(args.similarContentId)
        }

        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed,
        // and a recreated view registers a fresh set.
        observeData()
    }

    private fun observeData() {
        viewModel.isLoadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progressBarManager.show()
            } else {
                progressBarManager.hide()
            }
        }

        viewModel.itemSelectedEvent.observe(viewLifecycleOwner, ::onItemSelected)

        viewModel.itemSelectedBackdropEvent
            .observe(viewLifecycleOwner) {
                // When getOrNull() yields null, the background is cleared instead of keeping the
                // previous title's backdrop.
                binding?.root?.background = it.getOrNull()
            }

        viewModel.criticalErrorEvent.observe(viewLifecycleOwner, ::handleCriticalError)
    }

    override fun onDestroyView() {
        // Hidden before binding is dropped, so the progress bar does not stay up after the view is
        // gone.
        progressBarManager.hide()
        binding = null
        super.onDestroyView()
    }

    private fun onItemSelected(item: CategoryItem) {
        // Does nothing once the view is gone, because binding is null from then on.
        binding?.let {
            cardUtils.bindPlayableWithDescription(
                item.playable,
                it.cardInfo,
                maxLines = DESCRIPTION_MAX_LINES,
            )
        }
    }

    private fun handleCriticalError(throwable: Throwable) {
        // The error is reported first, then the screen asks to go back, so the user sees the toast
        // while leaving.
        errorHandler.handleErrorAndShowToast(throwable)
        screenManagerBus.goBackMessage.post()
    }

    @AndroidEntryPoint
    class InnerSimilarContentFragment :
        Hilt_SimilarContentFragment_InnerSimilarContentFragment<SimilarContentAdapter>() {
        /**
         * Using the parent as the ViewModel owner makes both fragments share one
         * SimilarContentViewModel. Events that the inner fragment sends to it then reach the outer
         * fragment's observers.
         */
        private val viewModel: SimilarContentViewModel by viewModels(ownerProducer = { requireParentFragment() })
        /**
         * Lazy because the parent is only reachable after attach. Reading args before attach makes
         * requireParentFragment throw.
         */
        private val args: SimilarContentFragmentArgs by lazy {
            (requireParentFragment() as SimilarContentFragment).args
        }
        /**
         * Holds the coroutine for the latest focused poster, so a newer focus can cancel the older
         * work.
         */
        private var itemSelectedJob: Job? = null

        @Inject
        lateinit var similarContentAdapter: PosterRowAdapter

        @Inject
        lateinit var similarContentPresenterSelector: SimilarContentPresenterSelector

        @Inject
        override lateinit var stringProvider: StringProvider

        override fun createAdapter(): SimilarContentAdapter {
            return SimilarContentAdapter(similarContentPresenterSelector)
        }

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?,
        ) {
            super.onViewCreated(view, savedInstanceState)
            // With the item animator removed and child layout animation off, rows and posters
            // redraw without animation when paged data arrives.
            verticalGridView.itemAnimator = null
            verticalGridView.setAnimateChildLayout(false)
            progressBarManager.hide()

            observeData()
        }

        override fun getContentPadding(): LeanbackDimenPadding? {
            // Starts from the base padding and overrides only left, top and bottom with dimension
            // resources. If the base returns null, no padding object is returned.
            return super.getContentPadding()?.apply {
                left = R.dimen.similar_content_padding_start
                top = R.dimen.zero
                bottom = R.dimen.similar_content_padding_bottom
            }
        }

        private fun observeData() {
            // initAdapter emits a pair. first becomes recommendationId and second becomes
            // similarTo for the row built below.
            viewModel.initAdapter.observe(viewLifecycleOwner) {
                setUpSimilarContentAdapter(it.first, it.second)
            }
            // Each new paged list goes to the same poster adapter that the row holds, so the row
            // shows it without being rebuilt.
            viewModel.similarShows
                .observe(viewLifecycleOwner) { pagedList ->
                    similarContentAdapter.update(pagedList)
                }
        }

        private fun setUpSimilarContentAdapter(
            recommendationId: String,
            similarTo: String,
        ) {
            // These lambdas read the view model only when the adapter calls them, so the adapter
            // always sees the current paging status. The page to load comes from the adapter.
            similarContentAdapter.getPagingStatus = { viewModel.pagingStatus }
            similarContentAdapter.onLoadNextItems = { page ->
                lifecycleScope.launch {
                    viewModel.onLoadNextItems(args.similarContentId, page)
                }
            }
            // The rows adapter gets a list with exactly one row. That row wraps the shared poster
            // adapter, labelled with similarTo and tied to recommendationId.
            rowsAdapter.update(
                listOf(
                    ListRowImpl.RecommendationListRow(
                        similarTo,
                        similarContentAdapter,
                        recommendationId,
                        0,
                    ),
                ),
            )
        }

        override fun setupOnItemViewSelectedListener(): OnItemViewSelectedListener {
            // Only recommendation posters react to focus. Cancelling the previous job means that
            // when focus moves quickly over, say, three posters, only the last onItemSelected
            // keeps running.
            return OnItemViewSelectedListener { _, item, _, _ ->
                if (item is CategoryItem.Poster.Recommendation) {
                    itemSelectedJob?.cancel()
                    itemSelectedJob =
                        lifecycleScope.launch {
                            viewModel.onItemSelected(item)
                        }
                }
            }
        }

        override fun setupOnItemViewClickedListener(): OnItemViewClickedListener {
            // Any CategoryItem click reaches the view model, not only recommendation posters.
            // Other kinds of item are ignored.
            return OnItemViewClickedListener { _, item, _, _ ->
                if (item is CategoryItem) {
                    viewModel.onItemClicked(item)
                }
            }
        }
    }
}
