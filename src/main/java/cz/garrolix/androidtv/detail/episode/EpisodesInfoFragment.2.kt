package cz.garrolix.androidtv.detail.episode

/**
 * One episode card per row, so each card spans the full list width.
 */
private const val COLUMNS = 1
private const val DETAIL_BUTTON_WIDTH_DP = 250
private const val DETAIL_BUTTON_HEIGHT_DP = 36
