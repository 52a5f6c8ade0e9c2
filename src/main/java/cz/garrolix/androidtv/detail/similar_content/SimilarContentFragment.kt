package cz.garrolix.androidtv.detail.similar_content

/**
 * Maximum number of description lines shown per item.
 */
private const val DESCRIPTION_MAX_LINES = 3
