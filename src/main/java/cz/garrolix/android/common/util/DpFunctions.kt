/*
 * Top-level forms of the dp conversions that take the value as a parameter.
 */
package cz.garrolix.android.common.util

fun getDpToPx(dp: Number): Float = dp.dpToPx

fun getDpToPxInt(dp: Number): Int = dp.dpToPxInt
