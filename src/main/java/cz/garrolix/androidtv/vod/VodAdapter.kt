/*
 * Keeps the rows of one screen ordered as groups, categories, then entries rows. Each row is found
 * by type with a linear scan, so an update replaces, inserts or redraws only the rows it concerns.
 */
package cz.garrolix.androidtv.vod

import androidx.leanback.widget.ArrayObjectAdapter

/**
 * Rows of a VOD screen, in order: the groups row, the categories row, then one entries row per
 * category.
 */
class VodAdapter(presenterSelector: VodPresenterSelector) : ArrayObjectAdapter(presenterSelector) {

    /**
     * Replaces the categories row, or puts it right after the groups row when there is none yet.
     */
    fun addCategoryRow(row: VodListRow.Categories) {
        val index = indexOfFirstRow { it is VodListRow.Categories }
        if (index != null) {
            replace(index, row)
        } else {
            // With [Groups, Entries] the row goes in at 1. With an empty list, or one not starting
            // with a groups row, it goes in at 0.
            add(if (size() > 0 && get(0) is VodListRow.Groups) 1 else 0, row)
        }
    }

    /**
     * Replaces all entries rows with [rows], which go at the end.
     */
    fun addCategoryEntriesRows(rows: List<VodListRow.CategoryEntries>) {
        // Removes everything from the first entries row to the end: with 5 rows and entries from
        // index 2, three rows go. An empty list then leaves no entries rows.
        indexOfFirstRow { it is VodListRow.CategoryEntries }?.let { first ->
            removeItems(first, size() - first)
        }
        addAll(size(), rows)
    }

    /**
     * Redraws the entries row of the favourite category.
     */
    fun notifyFavoritesChanged() {
        // Only the first favourite entries row is redrawn, and nothing happens when none is shown.
        indexOfFirstRow { it is VodListRow.CategoryEntries && it.category.isFavorite }?.let { index ->
            notifyArrayItemRangeChanged(index, 1)
        }
    }

    /**
     * Redraws the categories row.
     */
    fun notifyCategoriesChanged() {
        indexOfFirstRow { it is VodListRow.Categories }?.let { index ->
            notifyArrayItemRangeChanged(index, 1)
        }
    }

    private fun indexOfFirstRow(predicate: (Any?) -> Boolean): Int? =
        (0 until size()).firstOrNull { predicate(get(it)) }
}
