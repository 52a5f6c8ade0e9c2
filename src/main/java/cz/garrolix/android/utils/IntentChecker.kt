/*
 * Asks the package manager, through the application context, whether any activity resolves the
 * intent; false when none does.
 */
package cz.garrolix.android.utils

import android.content.Context
import android.content.Intent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Whether some installed app can handle an intent. */
class IntentChecker @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun checkIntent(intent: Intent): Boolean =
        intent.resolveActivity(context.packageManager) != null
}
