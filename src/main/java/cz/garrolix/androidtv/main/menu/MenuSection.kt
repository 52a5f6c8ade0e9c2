package cz.garrolix.androidtv.main.menu

/**
 * True only when the section navigates as a tab.
 */
val MenuSection.isTab
    get() = navigationBehavior is MenuSection.NavigationBehavior.Tab
