package cz.garrolix.androidtv.login.screens

/**
 * Tags identify the dialogs when they are shown, so a later lookup by tag can find the same dialog
 * again.
 */
private const val CONNECTING_PROGRESS_DIALOG_TAG = "connecting_progress"
private const val UPDATE_REQUIRED_DIALOG_TAG = "update_required"
