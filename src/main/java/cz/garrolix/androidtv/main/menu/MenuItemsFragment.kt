/*
 * Shows the main menu sections as a single-column leanback grid and connects it to a MainViewModel
 * shared with the enclosing MainFragment. onAttach must find that ancestor before anything else,
 * because the adapter callbacks, listeners and observers all go through viewModel. Section lists
 * and section data flow from the view model's LiveData into the adapter. Section-change messages
 * from ScreenManagerBus go into the view model. Selection, clicks and the right key are forwarded
 * to the view model, and the focus changes it reports move the grid's selection.
 */
package cz.garrolix.androidtv.main.menu

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.util.KeyCode

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@AndroidEntryPoint
class MenuItemsFragment : Hilt_MenuItemsFragment<MenuItemsAdapter>() {

    @Inject
    lateinit var screenManagerBus: ScreenManagerBus

    @Inject
    override lateinit var stringProvider: StringProvider

    private lateinit var viewModel: MainViewModel

    /**
     * Holds the bus subscriptions made in observeData. They are not tied to viewLifecycleOwner
     * like the LiveData observers, so onDestroyView clears them.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is shared with the nearest MainFragment ancestor
        val mainFragment = generateSequence<Fragment>(this) { it.parentFragment }
            .filterIsInstance<MainFragment>()
            .firstOrNull()
            ?: throw IllegalStateException("Parent MainFragment of ${javaClass.simpleName} does not exist")
        viewModel = ViewModelProvider(mainFragment)[MainViewModel::class.java]
    }

    /**
     * The key and focus callbacks read viewModel, so the adapter must only be created after
     * onAttach has set it.
     */
    override fun createAdapter() = MenuItemsAdapter(
        { item, keyEvent -> setupOnKeyDownListener(item, keyEvent) },
        { item, hasFocus -> viewModel.menuItemFocusChanged(item, hasFocus) },
        stringProvider
    )

    override fun getItemSpacing() = LeanbackGridItemSpacing.zero()

    override fun getContentPadding() = LeanbackDimenPadding.zero()

    override fun getNumberOfColumns() = 1

    override fun areRoundedCornersEnabled() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gridView?.setGravity(Gravity.START)
        progressBarManager.hide()
        observeData()
    }

    override fun onGridViewBound(gridView: VerticalGridView) {
        super.onGridViewBound(gridView)

        // With saving off, the grid restores no position of its own. onResume sets the selection
        // from the view model's active section instead.
        gridView.isSaveEnabled = false
        gridView.layoutParams = gridView.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // If the grid is bound again, this check stops a second MenuMarginDecorator from adding
        // the top offsets twice.
        if (gridView.itemDecorationCount == 0) {
            gridView.addItemDecoration(MenuMarginDecorator(gridAdapter))
        }
    }

    /**
     * Runs once per created view. Each run adds two bus subscriptions, which the clear in
     * onDestroyView removes.
     */
    private fun observeData() {
        disposables.addAll(
            screenManagerBus.changeMenuSectionMessage.subscribe {
                viewModel.changeSectionManually(it)
            },
            screenManagerBus.changeMenuSectionTypeMessage.subscribe {
                viewModel.changeSectionByTypeManually(it)
            }
        )

        viewModel.sections.observe(viewLifecycleOwner) { sections ->
            gridAdapter.update(sections)
        }

        viewModel.sectionData.observe(viewLifecycleOwner) { sectionData ->
            gridAdapter.updateSectionDataAndNotify(sectionData)
        }

        // indexOf gives null for a section that is not in the current list, and the selection is
        // then left unchanged. When there is an index, both the fragment's stored position and the
        // live grid are moved to it.
        viewModel.focusedSectionChangedEvent.observe(viewLifecycleOwner) { section ->
            val sectionIndex = gridAdapter.indexOf(section)
            if (sectionIndex != null) {
                setSelectedPosition(sectionIndex)
                gridView?.selectedPosition = sectionIndex
            }
        }
    }

    override fun setupOnItemViewSelectedListener() = OnItemViewSelectedListener { _, obj, _, _ ->
        if (obj is MenuSection) {
            viewModel.onMenuItemSelected(obj)
        }
    }

    override fun setupOnItemViewClickedListener() = OnItemViewClickedListener { _, obj, _, _ ->
        if (obj is MenuSection) {
            viewModel.onMenuItemClicked(obj)
        }
    }

    /**
     * Pressing right on an item acts as a click and returns true to consume the key. Any other key
     * returns false, so normal handling still runs.
     */
    private fun setupOnKeyDownListener(item: MenuSection, keyEvent: KeyEvent): Boolean {
        val keyCode = KeyCode.from(keyEvent.keyCode)
        return if (keyCode.isRight()) {
            viewModel.onMenuItemClicked(item)
            true
        } else {
            false
        }
    }

    fun getGridViewPublic() = gridView

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // If there is no active section, or it is not in the adapter list, the current selection
        // is kept.
        val activePosition = viewModel.activeSection.value?.let { gridAdapter.indexOf(it) }
        if (activePosition != null) {
            setSelectedPosition(activePosition)
        }
    }
}
