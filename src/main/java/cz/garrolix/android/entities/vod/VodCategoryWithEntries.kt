/*
 * Pairs one VodCategory with its entry list; vodEntries returns that same list.
 */
package cz.garrolix.android.entities.vod

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A category and its entries, in the order of the API's structure.
 */
@Parcelize
data class VodCategoryWithEntries(
    val category: VodCategory,
    val entries: List<VodEntry>
) : Parcelable {

    val vodEntries: List<VodEntry>
        get() = entries
}
