/*
 * Shows marketing messages as a single-column Leanback list inside a parent fragment, sharing that
 * parent's view model. The view model drives the list: its loading state shows or hides the
 * progress bar, its message flow refills the adapter, and its position event selects a starting
 * item once. User input flows back: selection hands the chosen message to the view model, and
 * clicks only report that a click happened.
 */
package cz.garrolix.androidtv.marketing_messages.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.marketing_messages.MarketingMessageWrapper
import cz.garrolix.androidtv.marketing_messages.MarketingMessagesViewModel
import cz.garrolix.androidtv.marketing_messages.adapter.MessageListAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

private const val COLUMNS = 1

@AndroidEntryPoint
class MessageListFragment : Hilt_MessageListFragment<MessageListAdapter>() {

    @Inject
    lateinit var messageListAdapter: MessageListAdapter

    @Inject
    override lateinit var stringProvider: StringProvider

    /**
     * Scoped to the parent fragment, so this list and its siblings share one view model instance;
     * requireParentFragment throws if the fragment is not hosted inside another fragment.
     */
    private val viewModel by viewModels<MarketingMessagesViewModel>(
        ownerProducer = { requireParentFragment() })

    // the initial item in the list is selected only once
    private var wasInitialItemSelected = false

    override fun createAdapter(): MessageListAdapter = messageListAdapter

    override fun getItemSpacing() = LeanbackGridItemSpacing(
        R.dimen.marketing_messages_list_vertical,
        R.dimen.zero
    )

    override fun getContentPadding() = LeanbackDimenPadding(
        R.dimen.zero,
        R.dimen.marketing_messages_list_top,
        R.dimen.zero,
        R.dimen.marketing_messages_list_top
    )

    override fun onGridViewBound(gridView: VerticalGridView) {
        // list items take the full width
        gridView.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * All click arguments are discarded, so the view model learns nothing about which row was
     * clicked.
     */
    override fun setupOnItemViewClickedListener() = OnItemViewClickedListener { _, _, _, _ ->
        viewModel.onListItemClicked()
    }

    /**
     * A null item or any non-wrapper item is ignored.
     */
    override fun setupOnItemViewSelectedListener() = OnItemViewSelectedListener { _, item, _, _ ->
        if (item is MarketingMessageWrapper) {
            viewModel.onSelectedMessage(item)
        }
    }

    override fun getNumberOfColumns() = COLUMNS

    override fun getItemZoomFactor() = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so each view recreation starts fresh
        // observers and drops the old ones.
        observeData()
    }

    private fun observeData() {
        viewModel.isLoadingState.observe(viewLifecycleOwner) {
            if (it) {
                progressBarManager.show()
            } else {
                progressBarManager.hide()
            }
        }
        // launchIn cancels collection when the view is destroyed, but it keeps collecting while
        // the view is only stopped.
        viewModel.messages.onEach { messages ->
            gridAdapter.update(messages)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.selectMessageOnPosition.observe(viewLifecycleOwner) { initialPosition ->
            selectInitialItemIfNeeded(initialPosition)
        }
    }

    private fun selectInitialItemIfNeeded(initialPosition: Int) {
        if (wasInitialItemSelected) {
            return
        }
        // The flag is set before the null check, so a missing grid view means the selection is
        // never retried.
        wasInitialItemSelected = true
        gridView?.apply {
            setSelectedPosition(initialPosition)

            // Posting queues the focus event on the view's message queue, behind work already
            // waiting there.
            post {
                viewModel.focusDetailEvent.call()
            }
        }
    }
}
