/*
 * Function forms of the dpToPx and dpToPxInt extension properties, with identical results.
 */
package cz.garrolix.android.common.util

/** This many dp in pixels (same as [dpToPx]). */
fun Number.getDpToPx(): Float = dpToPx

fun Number.getDpToPxInt(): Int = dpToPxInt
