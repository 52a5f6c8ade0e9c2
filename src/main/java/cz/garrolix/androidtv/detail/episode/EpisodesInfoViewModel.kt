package cz.garrolix.androidtv.detail.episode

/**
 * Day and month without zero padding, hours and minutes padded, e.g. 5 March 09:07 shows as "5. 3.
 * 09:07".
 */
private const val START_DATE_FORMAT = "d. M. HH:mm"
