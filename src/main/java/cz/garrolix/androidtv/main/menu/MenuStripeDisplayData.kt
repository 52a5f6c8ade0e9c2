package cz.garrolix.androidtv.main.menu

/**
 * Stripe state is either hidden or shown with a section, so a hidden stripe never carries a stale
 * section.
 */
sealed class MenuStripeDisplayData {

    /**
     * Hides the menu stripe.
     */
    object Hide : MenuStripeDisplayData()

    /**
     * Displays the which menu section should be shown in the menu stripe and whether should only be displayed if menu
     * is open.
     */
    data class Show(val menuSection: MenuSection, val onlyWhenMenuOpen: Boolean) : MenuStripeDisplayData()
}
