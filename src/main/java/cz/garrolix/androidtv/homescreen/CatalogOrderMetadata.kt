package cz.garrolix.androidtv.homescreen

/**
 * Metadata for catalog ordering.
 * Contains catalog identification and display information.
 */
data class CatalogOrderMetadata(
    val id: String,
    val title: String
)
