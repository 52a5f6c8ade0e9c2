/*
 * Declares a column count of one, private to this file.
 */
package cz.garrolix.androidtv.search.fragments

private const val COLUMNS = 1
