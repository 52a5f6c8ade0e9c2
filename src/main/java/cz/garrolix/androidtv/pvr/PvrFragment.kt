/*
 * Builds the recordings screen from a parent fragment and two child fragments: a strip of filter
 * buttons and a one-column grid of recordings. All three share one PvrViewModel that belongs to
 * the parent. The parent binds the capacity summary, the backdrop and the empty state from the
 * view model's LiveData. It turns detail events into a DetailScreen, or a PinScreen wrapping one,
 * and posts that on the screen bus. The parent also steers focus between the two zones through a
 * focus-search hook and shading on child focus, while the MenuBridge overrides tell the side menu
 * where focus should land and when a left press opens it.
 */
package cz.garrolix.androidtv.pvr

import android.os.Bundle
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridView
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.printHoursMinutesOrZero
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.pvr.PvrItem
import cz.garrolix.android.entities.pvr.PvrSummary
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentPvrBinding
import cz.garrolix.androidtv.main.menu.MenuBridge
import cz.garrolix.androidtv.main.screenmanager.Screen
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.DetailScreen
import cz.garrolix.androidtv.main.screenmanager.screen.PinScreen
import cz.garrolix.androidtv.pvr.adapter.PvrItemAdapter
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class PvrFragment : Hilt_PvrFragment(), MenuBridge {

    /**
     * Non-null only between onCreateView and onDestroyView; every callback that reads it returns
     * early when it is null, so late LiveData or focus callbacks do nothing.
     */
    private var binding: FragmentPvrBinding? = null
    /**
     * Owned by this fragment; both child fragments reach the same instance through
     * requireParentFragment().
     */
    private val viewModel by viewModels<PvrViewModel>()

    @Inject lateinit var screenManagerBus: ScreenManagerBus
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var pinInfo: PinInfo

    override fun onScreenFocused() {
        // delegates to the MenuBridge default implementation
        super<MenuBridge>.onScreenFocused()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The field is assigned before the setup helpers run, because setupZoneShadow reads
        // this.binding rather than a parameter and would otherwise return without doing anything.
        return FragmentPvrBinding.inflate(inflater, container, false).also { binding ->
            this.binding = binding
            binding.title.setText(stringProvider.translate(Translation.RECORDINGS))
            setupEmptyView(binding)
            setupFocusSearch(binding)
            setupZoneShadow()

            // The children find their view model through this parent, so they must stay hosted in
            // its childFragmentManager.
            childFragmentManager.setInnerFragment(R.id.buttonsContainer, ButtonsFragment())
            childFragmentManager.setInnerFragment(R.id.recordsContainer, RecordsFragment())
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onDestroyView()
        // Cleared after the view model is told, so observers and listeners that fire later find no
        // binding and stop.
        this.binding = null
    }

    private fun setupEmptyView(binding: FragmentPvrBinding) {
        binding.emptyView.apply {
            message.setText(stringProvider.translate(Translation.NO_RECORDINGS))
            anim.setAnimation(R.raw.no_recordings)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        viewModel.load()
    }

    private fun observeData() {
        viewModel.summary.observe(viewLifecycleOwner, ::bindSummary)
        viewModel.goToDetailEvent.observe(viewLifecycleOwner, ::goToEventDetail)
        viewModel.backdrop.observe(viewLifecycleOwner, ::bindBackdrop)
        // Here items only switch the empty state; RecordsFragment observes the same LiveData to
        // fill the grid.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            handleEmptyList(items.isEmpty())
        }
    }

    private fun bindSummary(summary: PvrSummary) {
        val binding = binding ?: return

        binding.capacityProgress.apply {
            setVisible()
            // The bar counts in whole seconds. For example, 10 h available gives max 36000 and 2.5
            // h recorded gives progress 9000, so the bar is a quarter full.
            max = summary.availableDuration.standardSeconds.toInt()
            progress = summary.recordedDuration.standardSeconds.toInt()
        }

        binding.capacityText.apply {
            setVisible()
            // The text gets the free duration first and then the total available duration, each
            // printed as hours and minutes or as zero.
            text = stringProvider.translate(
                Translation.RECORDINGS_AVAILABLE_CAPACITY,
                summary.freeDuration.printHoursMinutesOrZero(stringProvider),
                summary.availableDuration.printHoursMinutesOrZero(stringProvider)
            )
        }
    }

    private fun bindBackdrop(url: String?) {
        val binding = binding ?: return

        // Glide.with runs inside runCatching, so if it throws, the error is logged instead of
        // crashing. The Elvis branch is reached only when the context is null, because onSuccess
        // and onFailure both return the Result.
        binding.background.context
            ?.runCatching { Glide.with(this) }
            ?.onSuccess { it.load(url).into(binding.background) }
            ?.onFailure { Timber.e(it) }
            ?: Timber.e("Context is null.")
    }

    private fun handleEmptyList(isEmpty: Boolean) {
        binding ?: return

        binding?.run {
            // An empty list leaves the wrapper INVISIBLE, so it keeps its layout space. It also
            // becomes unfocusable, so onFocusSearchFromMenu and focus moves skip it.
            recordsContainerWrapper.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
            recordsContainerWrapper.isFocusable = !isEmpty

            emptyContainer.visibility = if (isEmpty) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun setupZoneShadow() {
        val binding = binding ?: return

        // Whichever zone takes focus is shown fully and the other is shaded. A focused child with
        // any other id leaves the shading as it was.
        binding.focusConstraintLayout.onRequestChildFocusListener = { view, _ ->
            when (view?.id) {
                R.id.buttonsContainer -> {
                    binding.buttonsContainer.fullyVisible()
                    binding.recordsContainerWrapper.fullyShadowed()
                }
                R.id.recordsContainerWrapper -> {
                    binding.buttonsContainer.fullyShadowed()
                    binding.recordsContainerWrapper.fullyVisible()
                }
            }
            false
        }

        // both zones start shadowed
        binding.buttonsContainer.fullyShadowed()
        binding.recordsContainerWrapper.fullyShadowed()
    }

    private fun goToEventDetail(pvrItem: PvrItem) {
        // A movie opens the detail of its playable, and a series opens the detail of its series,
        // with the series id passed as a string. On a locked channel the detail is wrapped in a
        // PinScreen, so the PIN is asked first. Any other item type returns without posting
        // anything.
        val screen: Screen<*> = when (pvrItem) {
            is PvrItem.OfMovie -> {
                val detailScreen = DetailScreen(
                    id = pvrItem.playable.contentId,
                    detailContext = DetailContext.BROADCAST_FROM_PVR,
                    playCollectorData = PlayCollectorData.SourcePlayCollectorData(SourcePlay.PVR, pvrItem.playable.id)
                )

                if (pvrItem.channel.isLocked(pinInfo)) {
                    PinScreen(detailScreen)
                } else {
                    detailScreen
                }
            }
            is PvrItem.OfSeries -> {
                val detailScreen = DetailScreen(
                    id = pvrItem.series.contentId,
                    detailContext = DetailContext.SERIES_FROM_PVR,
                    playCollectorData = PlayCollectorData.SourcePlayCollectorData(SourcePlay.PVR, pvrItem.series.id.toString())
                )

                if (pvrItem.channel.isLocked(pinInfo)) {
                    PinScreen(detailScreen)
                } else {
                    detailScreen
                }
            }
            else -> return
        }

        screenManagerBus.changeScreenMessage.post(screen)
    }

    private fun setupFocusSearch(binding: FragmentPvrBinding) {
        // A left press while the button strip holds focus returns Super, so this hook does not
        // choose the target. Every other move is found by FocusFinder inside rootFrame, and that
        // search can return null at the edge.
        binding.rootFrame.onFocusSearch = { focused, direction ->
            if (binding.buttonsContainer.hasFocus() && direction == View.FOCUS_LEFT) {
                PvrRootFrameLayout.FocusSearch.Super()
            } else {
                PvrRootFrameLayout.FocusSearch.Value(
                    FocusFinder.getInstance().findNextFocus(binding.rootFrame, focused, direction)
                )
            }
        }
    }

    // region menu bridge

    override fun onFocusSearchFromMenu(): View? =
        binding?.recordsContainerWrapper?.takeIf { it.isFocusable }
            ?: binding?.buttonsContainer?.takeIf { it.isFocusable }

    /**
     * True when the button strip holds focus. It is also true when there is no binding.
     */
    override fun willMenuOpenOnFocusLeftEdge(): Boolean {
        return binding?.buttonsContainer?.hasFocus() ?: true
    }

    override fun onMenuFocused() {
        // Reinstalls the focus listener and shades both zones again whenever the menu gets focus.
        setupZoneShadow()
    }

    // endregion menu bridge

    @AndroidEntryPoint
    class ButtonsFragment : Hilt_PvrFragment_ButtonsFragment() {

        /**
         * The scope is the parent fragment, so state is shared with PvrFragment and
         * RecordsFragment.
         */
        private val viewModel by viewModels<PvrViewModel>({ requireParentFragment() })
        private val disposables = CompositeDisposable()

        override fun createAdapter() = PvrButtonAdapter(stringProvider)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()
        }

        private fun observeData() {
            viewModel.buttons.observe(viewLifecycleOwner) { buttons ->
                gridAdapter.update(buttons)
            }

            // The adapter refresh runs through Rx.postToUI with disposables, which are cleared
            // when the view is destroyed, so pending posts are dropped with it.
            viewModel.updateButtonByFilterEvent.observe(viewLifecycleOwner) { filter ->
                // deferred to the UI thread
                Rx.postToUI({ (gridAdapter as? PvrButtonAdapter)?.notifyButtonByFilterChanged(filter) }, disposables)
            }
        }

        override fun setupOnItemViewSelectedListener(): OnItemViewSelectedListener? {
            // Sends the selected button along with whether its view is focused at that moment.
            // Items that are not PvrButton are ignored.
            return OnItemViewSelectedListener { holder, item, _, _ ->
                (item as? PvrButton)?.run { viewModel.onSelectedButtonChanged(this, holder.view.isFocused) }
            }
        }

        override fun getItemSpacing(): LeanbackGridItemSpacing {
            return LeanbackGridItemSpacing(R.dimen.pvr_button_spacing, R.dimen.zero)
        }

        override fun onDestroyView() {
            // Cleared before super, so queued UI posts cannot touch the adapter of a destroyed
            // view.
            disposables.clear()
            super.onDestroyView()
        }
    }

    @AndroidEntryPoint
    class RecordsFragment : Hilt_PvrFragment_RecordsFragment<PvrItemAdapter>() {

        @Inject override lateinit var stringProvider: StringProvider
        /**
         * Hilt injects the instance that createAdapter returns.
         */
        @Inject lateinit var pvrItemAdapter: PvrItemAdapter

        private val viewModel by viewModels<PvrViewModel>({ requireParentFragment() })
        private val disposables = CompositeDisposable()

        override fun createAdapter(): PvrItemAdapter = pvrItemAdapter

        override fun onGridViewBound(gridView: VerticalGridView) {
            // Stretches the grid to the full width of its parent.
            gridView.updateLayoutParams<ViewGroup.LayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        override fun getContentPadding() = LeanbackDimenPadding.initFromZero(
            left = R.dimen.pvr_grid_padding_start,
            top = R.dimen.pvr_grid_padding_top,
            bottom = R.dimen.pvr_grid_padding_bottom
        )

        override fun getItemSpacing(): LeanbackGridItemSpacing {
            return LeanbackGridItemSpacing(R.dimen.pvr_item_spacing, R.dimen.zero)
        }

        /**
         * One column, so the records show as a vertical list.
         */
        override fun getNumberOfColumns(): Int = COLUMNS

        override fun getItemZoomFactor(): Int = 1

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()
        }

        private fun observeData() {
            viewModel.items.observe(viewLifecycleOwner) { items ->
                progressBarManager.hide()
                gridAdapter.update(items)
            }

            viewModel.filterChangedEvent.observe(viewLifecycleOwner) {
                Rx.postToUI({
                    // Runs after the posted delay. The selection resets to the first row only when
                    // the grid has rows, and it is skipped if the grid view is gone.
                    if (gridAdapter.size() > 0) {
                        gridView?.setSelectedPosition(0)
                    }
                }, disposables)
            }

            viewModel.pinLockChangedEvent.observe(viewLifecycleOwner) {
                // Refreshes every row after a PIN lock change, so rows are rebound with the new
                // lock state.
                gridAdapter.refreshAllItems()
            }
        }

        override fun setupOnItemViewClickedListener(): OnItemViewClickedListener? {
            // Clicks on anything other than a PvrItem are ignored.
            return OnItemViewClickedListener { _, item, _, _ ->
                (item as? PvrItem)?.run { viewModel.onPvrItemClicked(this) }
            }
        }

        override fun setupOnItemViewSelectedListener(): OnItemViewSelectedListener? {
            return OnItemViewSelectedListener { holder, item, _, _ ->
                (item as? PvrItem)?.run { viewModel.onSelectedPvrItemChanged(this, holder.view.isFocused) }
            }
        }

        override fun onDestroyView() {
            disposables.clear()
            super.onDestroyView()
        }

        companion object {
            private const val COLUMNS = 1
        }
    }
}
