/*
 * Caps how many failed automatic logins are retried.
 */
package cz.garrolix.androidtv.login

internal const val LOGIN_ATTEMPTS = 5
