package cz.garrolix.androidtv.component.leanback.fragment.grid

import androidx.annotation.DimenRes
import cz.garrolix.androidtv.R

/**
 * Holds dimension resource ids, not pixels, which the grid fragment resolves to pixel sizes. The
 * factories give both axes the same resource.
 */
class LeanbackGridItemSpacing(
        @DimenRes var vertical: Int = R.dimen.lb_grid_vertical_item_spacing,
        @DimenRes var horizontal: Int = R.dimen.lb_grid_horizontal_item_spacing
) {

    companion object {

        fun equal(@DimenRes paddingRes: Int) = LeanbackGridItemSpacing(
                paddingRes, paddingRes
        )

        fun zero() = equal(R.dimen.zero)
    }

}
