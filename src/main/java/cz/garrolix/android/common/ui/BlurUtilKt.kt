/*
 * Blur radius, 24, declared as both a Float and an Int.
 */
package cz.garrolix.android.common.ui

private const val BLUR_RADIUS_FLOAT = 24f
private const val BLUR_RADIUS = 24
