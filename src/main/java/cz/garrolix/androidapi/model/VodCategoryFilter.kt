package cz.garrolix.androidapi.model

/**
 * A get-category-entries query built by the caller: which catalogue and categories, and how many entries.
 */
data class VodCategoryFilter(
    val view: String? = null,
    val categories: List<String> = emptyList(),
    val entries: Int = -1,
    val posterSize: PosterSize? = null,
    val includeLocked: Boolean = true
) {
    /**
     * The query pairs; null values are left out of the request.
     */
    fun toParams(): List<Pair<String, Any?>> = listOf(
        "view" to view,
        "categories" to categories.takeIf { it.isNotEmpty() }?.joinToString(","),
        "entries" to entries,
        "posterSize" to posterSize?.size,
        "includeLocked" to includeLocked
    )
}
