/*
 * A shared no-argument predicate whose every call returns true.
 */
package cz.garrolix.androidtv.homescreen

object AlwaysTrue : () -> Boolean {
    override fun invoke() = true
}
