/*
 * Holds file-private constants for the DRM flag key and its true value.
 */
package cz.garrolix.androidtv.tvinput

private const val HAS_DRM_KEY = "has_drm"
private const val HAS_DRM_VALUE_TRUE = "true"
