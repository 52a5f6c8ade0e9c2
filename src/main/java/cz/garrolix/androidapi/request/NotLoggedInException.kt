package cz.garrolix.androidapi.request

/**
 * No account is signed in, so an authenticated request cannot get a session.
 */
class NotLoggedInException : Exception("Not logged in")
