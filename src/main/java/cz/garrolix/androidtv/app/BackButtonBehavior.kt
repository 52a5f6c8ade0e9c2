/*
 * Back-key actions; AndroidTvDevice uses EXIT_APP and AospDevice uses NOTHING.
 */
package cz.garrolix.androidtv.app

enum class BackButtonBehavior {
    NOTHING,
    EXIT_APP
}
