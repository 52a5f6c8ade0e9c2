/*
 * Holds one category's VOD entries, plus a diff callback that matches entries by VOD entry id and
 * compares them with equals.
 */
package cz.garrolix.androidtv.vod.categorygrid

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.Presenter
import cz.garrolix.android.entities.playable.VodPlayable

/**
 * Grid adapter of one VOD category; new entry lists are diffed against the shown ones.
 */
class VodCategoryAdapter(presenter: Presenter) : ArrayObjectAdapter(presenter) {

    /**
     * Entries are the same item when their VOD ids match, and unchanged when the entries are equal.
     */
    val diffCallback = object : DiffCallback<VodPlayable>() {
        // Entries with the same id are kept in place; a different id counts as a removal plus an
        // insertion.
        override fun areItemsTheSame(oldItem: VodPlayable, newItem: VodPlayable): Boolean =
            oldItem.vodEntry.id == newItem.vodEntry.id

        // Entries with the same id but unequal contents are redrawn; equal ones are left alone.
        override fun areContentsTheSame(oldItem: VodPlayable, newItem: VodPlayable): Boolean =
            oldItem == newItem
    }
}
