/*
 * Line limit for the event description in the EPG detail card.
 */
package cz.garrolix.androidtv.epg.detail

internal const val DESCRIPTION_MAX_LINES = 2
