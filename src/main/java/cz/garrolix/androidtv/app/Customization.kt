/*
 * Lists the two customizations that THIS_CUSTOMIZATION may select for box initialization.
 */
package cz.garrolix.androidtv.app

enum class Customization {
    SLEDOVANI_TV,
    RVR_TV
}
