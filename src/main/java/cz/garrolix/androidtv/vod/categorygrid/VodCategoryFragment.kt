/*
 * Shows the entries of one VOD category as a seven-column card grid. The category comes in through
 * the arguments bundle built by newInstance and is read back in onAttach. The view model turns its
 * entries into playables, and the LiveData observer pushes them into the grid. A click opens a
 * detail screen, and each resume after the first reloads the list when the category is flagged as
 * favorite.
 */
package cz.garrolix.androidtv.vod.categorygrid

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.vod.VodCategoryWithEntries
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.component.LabeledPosterCardPresenter
import cz.garrolix.androidtv.detail.DetailResolver
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VodCategoryFragment : Hilt_VodCategoryFragment<VodCategoryAdapter>() {
    companion object {
        private const val ARG_VOD_CATEGORY_WITH_ENTRIES = "arg_vod_category_with_entries"

        private const val COLUMNS = 7

        /**
         * Build the fragment through this factory, because onAttach throws unless the arguments
         * hold the category under this key.
         */
        fun newInstance(categoryWithEntries: VodCategoryWithEntries): VodCategoryFragment {
            val fragment = VodCategoryFragment()
            fragment.arguments = bundleOf(
                ARG_VOD_CATEGORY_WITH_ENTRIES to categoryWithEntries
            )
            return fragment
        }
    }

    @Inject
    lateinit var detailResolver: DetailResolver
    @Inject
    lateinit var screenManagerBus: ScreenManagerBus
    @Inject
    override lateinit var stringProvider: StringProvider

    private val viewModel: VodCategoryViewModel by viewModels()

    private lateinit var categoryWithEntries: VodCategoryWithEntries

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here stops the fragment early, since every later callback reads the lateinit
        // categoryWithEntries.
        val arguments = arguments ?: throw IllegalArgumentException("Valid arguments missing")
        categoryWithEntries = BundleCompat.getParcelable(
            arguments,
            ARG_VOD_CATEGORY_WITH_ENTRIES,
            VodCategoryWithEntries::class.java
        ) ?: throw IllegalArgumentException("Please provide valid VodCategoryWithEntries")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        title = "${categoryWithEntries.category.name} "
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before initialLoad sets the first value, and LiveData hands
        // that value to it once the view lifecycle is active.
        observeData()
        viewModel.initialLoad(categoryWithEntries)
    }

    private fun observeData() {
        viewModel.entries.observe(viewLifecycleOwner) {
            // Every emission hides the progress bar, and the grid diffs the new list against the
            // old one through the adapter's diffCallback, so a favorites refresh updates only the
            // cards that changed.
            progressBarManager.hide()
            gridAdapter.setItems(it, gridAdapter.diffCallback)
        }
    }

    override fun createAdapter(): VodCategoryAdapter {
        return VodCategoryAdapter(LabeledPosterCardPresenter())
    }

    override fun setupOnItemViewClickedListener(): OnItemViewClickedListener {
        // Items that are not VodPlayable are ignored, so only playable cards open a detail screen.
        return OnItemViewClickedListener { _, item, _, _ ->
            if (item !is VodPlayable) return@OnItemViewClickedListener

            showDetailScreen(item)
        }
    }

    /**
     * The first resume follows the initialLoad in onViewCreated, so refreshing there would repeat
     * that work. Later resumes, for example after returning from a detail screen, call
     * refreshFavorites. A new fragment instance starts at true again.
     */
    private var isFirstOnResume = true
    override fun onResume() {
        super.onResume()
        if (isFirstOnResume.not()) {
            viewModel.refreshFavorites(categoryWithEntries)
        }
        isFirstOnResume = false
    }

    private fun showDetailScreen(vodPlayable: VodPlayable) {
        // The playable itself is passed along with its content id, under the VOD_FROM_CATEGORY
        // context and the VOD play source.
        detailResolver.openDetail(
            vodPlayable.contentId,
            DetailContext.VOD_FROM_CATEGORY,
            SourcePlay.VOD,
            vodPlayable
        )
    }

    override fun getNumberOfColumns(): Int = COLUMNS
}
