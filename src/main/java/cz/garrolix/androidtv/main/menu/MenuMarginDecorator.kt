package cz.garrolix.androidtv.main.menu

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cz.garrolix.androidtv.R

/**
 * Adds top margins to section items in the vertical menu.
 */
class MenuMarginDecorator : RecyclerView.ItemDecoration {

    /**
     * Offsets are computed from this list, so it must match the adapter's items position for
     * position.
     */
    private val dataImmutable: List<MenuSection>

    constructor(icons: MenuIconsAdapter) : super() {
        dataImmutable = icons.dataImmutable
    }

    constructor(items: MenuItemsAdapter) : super() {
        dataImmutable = items.dataImmutable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            outRect.top = 0
            return
        }
        val section = dataImmutable[position]
        val res = parent.resources
        val margin = res.getDimensionPixelSize(R.dimen.menu_vertical_margin)
        val middleTopOffset = res.getDimensionPixelSize(R.dimen.middle_menu_top_offset)
        val primaryItemHeight = res.getDimensionPixelSize(R.dimen.primary_menu_item_height)
        val secondaryItemHeight = res.getDimensionPixelSize(R.dimen.secondary_menu_item_height)
        // The first item only gets an offset by its own kind, so the middle and bottom rules below
        // never apply at position 0.
        val topOffset = if (position == 0) {
            when (section) {
                is MenuSection.Top -> margin
                is MenuSection.Middle -> middleTopOffset
                else -> 0
            }

        } else if (position == dataImmutable.indexOfFirst { it is MenuSection.Middle }) {
            // First middle section starts at a fixed offset, minus the space taken by the top sections
            val topItemsCount = dataImmutable.count { it is MenuSection.Top }
            val topItemsMargin = if (topItemsCount > 0) { margin } else 0
            // With 2 top items of height 40, margin 10 and offset 200, the first middle item gets
            // 200 - 80 - 10 = 110.
            middleTopOffset - secondaryItemHeight * topItemsCount - topItemsMargin
        } else if (position == dataImmutable.indexOfFirst { it is MenuSection.Bottom }) {
            // First bottom section is pushed down so that the bottom sections end at the bottom of the menu
            val middleSectionsCount = dataImmutable.count { it is MenuSection.Middle }
            val bottomSectionsCount = dataImmutable.count { it is MenuSection.Bottom }
            // The result can be negative when the items exceed the parent height, which pulls the
            // bottom items upward.
            parent.height - middleTopOffset -
                    (primaryItemHeight * middleSectionsCount) - (secondaryItemHeight * bottomSectionsCount) - margin
        } else {
            0
        }
        outRect.top = topOffset
    }
}
