/*
 * Wraps Leanback list rows in three kinds, each carrying a string id built from its content: one
 * groups row without a header, a categories row per group, and one row per category. Equality and
 * hashing use only that id, so two rows match by that key whatever their adapters hold.
 */
package cz.garrolix.androidtv.vod

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import cz.garrolix.android.entities.vod.VodCategory
import cz.garrolix.android.entities.vod.VodCategoryGroup
import cz.garrolix.androidtv.vod.card.VodCardRowAdapter

sealed class VodListRow(val id: String, header: HeaderItem?, adapter: ObjectAdapter)
    : ListRow(header, adapter) {

    class Groups(adapter: ObjectAdapter): VodListRow("#groups", null, adapter)

    /**
     * A null group gives the id "#categories-null".
     */
    class Categories(group: VodCategoryGroup?, header: HeaderItem, objectAdapter: ObjectAdapter)
        : VodListRow("#categories-${group?.id}", header, objectAdapter)

    class CategoryEntries(val category: VodCategory, val adapter: VodCardRowAdapter)
        : VodListRow("#category-${category.id}", HeaderItem(category.name), adapter)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VodListRow) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
