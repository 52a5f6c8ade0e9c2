package cz.garrolix.androidtv.main.menu

/**
 * Margin in dp for the selected-item strip.
 */
private const val SELECTED_STRIP_MARGIN_DP = 2.5f
private const val MENU_ANIMATION_DURATION = 350L
/**
 * Delay in milliseconds before the menu is shown.
 */
private const val DELAYED_SHOW_MENU_DELAY = 500L
private const val ALPHA_OPAQUE = 1.0f
private const val ALPHA_TRANSPARENT = 0.0f
private const val ALPHA = "alpha"
private const val TRANSLATION_X = "translationX"
