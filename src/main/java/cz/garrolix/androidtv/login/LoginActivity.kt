package cz.garrolix.androidtv.login

/**
 * Mutable top-level flag shared by the whole process; nothing in this view model reads or sets it.
 */
var FINISH_LOGIN_ACTIVITY = false
