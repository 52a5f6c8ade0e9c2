package cz.garrolix.androidtv.main

/**
 * Process-wide flag, reset only when the process restarts.
 */
var isMainActivityCreated = false
