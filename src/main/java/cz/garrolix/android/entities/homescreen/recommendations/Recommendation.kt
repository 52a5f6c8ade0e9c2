/*
 * Classes the show-category response is read into. The outer object may omit everything; each
 * subcategory row needs a name.
 */
package cz.garrolix.android.entities.homescreen.recommendations

import com.squareup.moshi.JsonClass
import cz.garrolix.android.entities.playbase.Program

/**
 * Body of show-category: a category map with its subcategories, each with its events.
 */
@JsonClass(generateAdapter = true)
class Recommendation(
    val name: String? = null,
    val title: String? = null,
    val subcategories: List<Subcategory> = emptyList()
) {
    /**
     * Unlike the outer class, a subcategory needs a non-null name. title falls back to null and
     * events to an empty list.
     */
    @JsonClass(generateAdapter = true)
    class Subcategory(
        val name: String,
        val title: String? = null,
        val events: List<Program> = emptyList()
    )
}
