/*
 * Process-wide flag that MainActivity raises on create and lowers on destroy.
 */
package cz.garrolix.androidtv.main

private var mainActivityCreated = false

fun isMainActivityCreated() = mainActivityCreated

fun setMainActivityCreated(created: Boolean) {
    mainActivityCreated = created
}
