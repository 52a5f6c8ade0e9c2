/*
 * Shows the settings categories as a one-column Leanback grid and shares SettingsViewModel with
 * the parent fragment. The base class's hooks supply the injected adapter, column count, spacing
 * and padding. Selecting a row stores its category in selectedCategoryState. Clicking RESTART
 * restarts through the view model, and any other click fires focusDetailEvent. Each list emitted
 * by settingsCategories is pushed into the grid adapter while the view exists.
 */
package cz.garrolix.androidtv.settings.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridView
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.settings.SettingsViewModel
import cz.garrolix.androidtv.settings.adapter.SettingsCategoryAdapter
import cz.garrolix.androidtv.settings.data.ids.SettingsCategoryId
import cz.garrolix.androidtv.settings.data.wrappers.SettingsCategory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsListFragment : Hilt_SettingsListFragment<SettingsCategoryAdapter>() {

    @Inject
    override lateinit var stringProvider: StringProvider

    @Inject
    lateinit var settingsListItemAdapter: SettingsCategoryAdapter

    /**
     * Scoped to the parent fragment, so fragments sharing that owner see the same selection and
     * events; this needs a parent fragment.
     */
    private val viewModel: SettingsViewModel by viewModels({ requireParentFragment() })

    companion object {
        const val COLUMNS = 1
    }

    /**
     * Forces the grid to full width and assigns the params back so the change takes effect.
     */
    override fun onGridViewBound(gridView: VerticalGridView) {
        (gridView.layoutParams as ViewGroup.LayoutParams).also { it.width = ViewGroup.LayoutParams.MATCH_PARENT }
            .run { gridView.layoutParams = this }
    }

    override fun createAdapter(): SettingsCategoryAdapter {
        // Returns the one injected adapter, so repeated calls give the same instance.
        return settingsListItemAdapter
    }

    override fun getNumberOfColumns(): Int {
        return COLUMNS
    }

    override fun getItemSpacing(): LeanbackGridItemSpacing {
        return LeanbackGridItemSpacing(
            R.dimen.settings_vertical_spacing,
            R.dimen.zero
        )
    }

    override fun getContentPadding(): LeanbackDimenPadding {
        // Only the top and bottom take settings dimens; both sides stay zero.
        return LeanbackDimenPadding(
            R.dimen.zero,
            R.dimen.settings_padding_top,
            R.dimen.zero,
            R.dimen.settings_padding_bottom
        )
    }

    override fun setupOnItemViewSelectedListener(): OnItemViewSelectedListener {
        return OnItemViewSelectedListener { _, item, _, _ ->
            (item as? SettingsCategory)?.also {
                viewModel.selectedCategoryState.value = it
            }
        }
    }

    override fun setupOnItemViewClickedListener(): OnItemViewClickedListener {
        return OnItemViewClickedListener { _, item, _, _ ->
            (item as? SettingsCategory)?.id.also {
                when(it) {
                    SettingsCategoryId.RESTART -> {
                        viewModel.restart()
                    }
                    else -> {
                        viewModel.focusDetailEvent.call()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden at once because no loading state is shown here; data arrives through the observer
        // below.
        progressBarManager.hide()
        observeData()
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed, and
        // every emission replaces the adapter contents.
        viewModel.settingsCategories.observe(viewLifecycleOwner) { categoryModels ->
            gridAdapter.update(categoryModels)
        }
    }
}
