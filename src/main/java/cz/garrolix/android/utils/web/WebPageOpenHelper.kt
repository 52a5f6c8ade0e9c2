/*
 * Opens a URL in a browser, using an intent built by BrowserUtil, from either a Fragment or an
 * Activity. Both overloads check the intent with IntentChecker first and report every failure
 * through the same optional callback.
 */
package cz.garrolix.android.utils.web

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import cz.garrolix.android.utils.IntentChecker
import javax.inject.Inject

class WebPageOpenHelper @Inject constructor(
    private val intentChecker: IntentChecker,
    private val browserUtil: BrowserUtil
) {
    fun openWebPage(url: String, fragment: Fragment, onError: (() -> Unit)? = null) {
        val intent = browserUtil.createBrowserIntent(url)

        // If the check fails, nothing is started and onError runs; if it passes but startActivity
        // throws, runCatching catches the error and onError runs too.
        if (intentChecker.checkIntent(intent)) {
            runCatching {
                fragment.startActivity(intent)
            }.onFailure {
                onError?.invoke()
            }
        } else {
            onError?.invoke()
        }
    }

    /**
     * Same flow as the Fragment overload, but the intent is launched from the Activity.
     */
    fun openWebPage(url: String, activity: Activity, onError: (() -> Unit)? = null) {
        val intent = browserUtil.createBrowserIntent(url)

        if (intentChecker.checkIntent(intent)) {
            runCatching {
                activity.startActivity(intent)
            }.onFailure {
                onError?.invoke()
            }
        } else {
            onError?.invoke()
        }
    }

}
