/*
 * Reading .safe on any value, even null, yields Unit.
 */
package cz.garrolix.androidtv.util.extensions

val Any?.safe get() = Unit
