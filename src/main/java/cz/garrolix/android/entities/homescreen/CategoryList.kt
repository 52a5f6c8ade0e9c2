/*
 * Classes the category list JSON is read into, one Category per home screen map.
 */
package cz.garrolix.android.entities.homescreen

import com.squareup.moshi.JsonClass
/**
 * Body of show-category-list: the home screen category maps the account has.
 */
@JsonClass(generateAdapter = true)
class CategoryList(
    val categories: List<Category> = emptyList()
) {
    /**
     * name has no default and must be present; a missing title stays null.
     */
    @JsonClass(generateAdapter = true)
    class Category(
        val name: String,
        val title: String? = null
    )
}
