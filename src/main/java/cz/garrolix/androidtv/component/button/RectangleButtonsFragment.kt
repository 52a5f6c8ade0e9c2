/*
 * Sets up a leanback vertical grid as one column of rectangular buttons, filled through a
 * RectangleButtonAdapter, with no item zoom and zero content padding on every side. The base
 * fragment calls these overrides to build the grid. onViewCreated hides the progress bar once the
 * base setup has run.
 */
package cz.garrolix.androidtv.component.button

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.leanback.widget.VerticalGridView
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class RectangleButtonsFragment : Hilt_RectangleButtonsFragment<RectangleButtonAdapter>() {

    @Inject
    override lateinit var stringProvider: StringProvider

    override fun getNumberOfColumns() = COLUMNS

    override fun getItemZoomFactor() = 0

    override fun createAdapter() = RectangleButtonAdapter()

    /**
     * Spacing is event_detail_button_spacing for the first argument and zero for the second.
     */
    override fun getItemSpacing(): LeanbackGridItemSpacing = LeanbackGridItemSpacing(
        R.dimen.event_detail_button_spacing,
        R.dimen.zero,
    )

    override fun onGridViewBound(gridView: VerticalGridView) {
        // Stretches the grid to the parent's width so the single column of buttons spans the whole
        // fragment.
        gridView.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun getContentPadding(): LeanbackDimenPadding = LeanbackDimenPadding(
        left = R.dimen.zero,
        top = R.dimen.zero,
        right = R.dimen.zero,
        bottom = R.dimen.zero
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so progressBarManager is used only once the base view
        // setup is done.
        progressBarManager.hide()
    }
}

private const val COLUMNS = 1
