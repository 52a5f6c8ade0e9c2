/*
 * Exception type passed to the error handler when automatic login fails.
 */
package cz.garrolix.androidtv.login

class AutomaticLoginException : Exception()
