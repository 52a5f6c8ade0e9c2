/*
 * Shows a five-column Leanback grid of selectable EPG days plus a calendar entry, and turns clicks
 * into events on a view model shared with the parent fragment. On view creation it hides the
 * progress bar, observes the day list, then asks the view model to build it. Each emitted list
 * replaces the adapter contents and moves the selection to the view model's default index.
 */
package cz.garrolix.androidtv.epg.select_day

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.util.dpToPx
import cz.garrolix.androidtv.epg.select_day.adapter.EpgSelectDayListAdapter
import cz.garrolix.androidtv.epg.select_day.wrapper.SelectDayWrapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

private const val COLUMNS = 5

@AndroidEntryPoint
class EpgSelectDayInnerFragment : Hilt_EpgSelectDayInnerFragment<EpgSelectDayListAdapter>() {

    /**
     * Scoped to the parent fragment, so the parent gets the same instance and can observe the day
     * and calendar events fired here.
     */
    private val viewModel: EpgSelectDayViewModel by viewModels({ requireParentFragment() })

    @Inject
    override lateinit var stringProvider: StringProvider

    override fun createAdapter() = EpgSelectDayListAdapter()

    override fun cornerRadius(): Int = 10.dpToPx.toInt()

    override fun getItemZoomFactor(): Int = 1

    override fun getNumberOfColumns(): Int = COLUMNS

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBarManager.hide()
        observeData()
        // Runs after the observer is registered, so the list it sets reaches observeData.
        viewModel.initDayData()
    }

    override fun setupOnItemViewClickedListener(): OnItemViewClickedListener =
        OnItemViewClickedListener { _, item, _, _ ->
            when (item) {
                is SelectDayWrapper.Day -> viewModel.daySelectedEvent.call(item.data)
                is SelectDayWrapper.Calendar -> viewModel.calendarSelectedEvent.call()
            }
        }

    private fun observeData() {
        viewModel.selectDayData.observe(viewLifecycleOwner, {
            gridAdapter.update(it)
            focusInitialItem()
        })
    }

    private fun focusInitialItem() {
        // A null index, when no list is set yet, leaves the focus unchanged; post defers the
        // selection until after the current update is handled.
        viewModel.getDefaultItemIndex()?.let { position ->
            gridView?.run { post { setSelectedPosition(position) } }
        }
    }
}
