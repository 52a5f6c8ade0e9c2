/*
 * Body of get-category-entries plus a derived view. rawStructure holds category and entry ids, and
 * structure resolves them against categories and the entries map.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import cz.garrolix.android.entities.vod.VodCategory
import cz.garrolix.android.entities.vod.VodCategoryWithEntries
import cz.garrolix.android.entities.vod.VodEntry

/**
 * Body of get-category-entries: the categories, the entries by id, and the structure that lists, per
 * category id, the ids of its entries in order.
 */
@JsonClass(generateAdapter = true)
class VodCategoryEntriesResponse(
    val categories: List<VodCategory> = emptyList(),
    val entries: Map<String, VodEntry> = emptyMap(),
    @Json(name = "structure") val rawStructure: List<CategoryStructure> = emptyList()
) {
    @JsonClass(generateAdapter = true)
    class CategoryStructure(
        val category: Long,
        val entries: List<Long> = emptyList()
    )

    /**
     * Categories with their entries; unknown category or entry ids are skipped.
     */
    val structure: List<VodCategoryWithEntries>
        get() {
            /**
             * Rebuilt on every read of structure. With duplicate category ids, the last one wins.
             */
            val categoriesById = categories.associateBy { it.id }
            /**
             * Keeps the order of rawStructure. For example, {category 5, entries [10, 11]} with
             * only key "10" in entries gives category 5 with one entry; the Long ids are turned
             * into the map's string keys.
             */
            return rawStructure.mapNotNull { item ->
                categoriesById[item.category]?.let { category ->
                    VodCategoryWithEntries(category, item.entries.mapNotNull { entries[it.toString()] })
                }
            }
        }
}
