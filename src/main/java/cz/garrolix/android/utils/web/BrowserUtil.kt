/*
 * Builds a view intent for a URL with the new-task flag, so it can be started from a context that
 * is not an activity.
 */
package cz.garrolix.android.utils.web

import android.content.Intent
import android.net.Uri
import javax.inject.Inject

class BrowserUtil @Inject constructor() {
    fun createBrowserIntent(url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
