package cz.garrolix.androidtv.login.screens

import android.view.View

/**
 * Ids are generated once per process at class load, so they stay stable for the process but differ
 * between runs and must not be persisted.
 */
private val CREDENTIALS_VIEW_ID = View.generateViewId()
private val WEB_VIEW_ID = View.generateViewId()
private val QR_VIEW_ID = View.generateViewId()
