/*
 * Private sizing constants for detail buttons and description line limits.
 */
package cz.garrolix.androidtv.detail

private const val DETAIL_BUTTON_WIDTH_DP = 250

private const val DETAIL_BUTTON_HEIGHT_DP = 36

private const val DESCRIPTION_MAX_LINES = 3
