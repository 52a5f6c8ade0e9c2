/*
 * Holds one recommendation row for search: content id, title and poster items.
 */
package cz.garrolix.androidtv.search.wrappers

import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem

data class RecommendationSearchCategory(
    val contentId: String,
    val rowTitle: String,
    val items: List<CategoryItem.Poster.Recommendation>)
