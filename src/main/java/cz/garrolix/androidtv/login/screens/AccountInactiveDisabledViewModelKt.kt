/*
 * Declares a file-private Long constant, 3000, usable only inside this file.
 */
package cz.garrolix.androidtv.login.screens

private const val MIN_RETRY_TIME = 3000L
