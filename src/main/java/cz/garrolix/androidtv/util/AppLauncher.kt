/*
 * Starts an installed app by package name using the package manager's launch intent, and returns
 * false when the package has no launchable activity; startAospWrapper applies this to one fixed
 * package.
 */
package cz.garrolix.androidtv.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@Reusable
class AppLauncher @Inject constructor(
        private val packageManager: PackageManager,
        @ApplicationContext private val context: Context) {

    fun startApp(packageName: String): Boolean {
        val intent: Intent? = packageManager.getLaunchIntentForPackage(packageName)
        intent?.let {
            // NEW_TASK is required when starting from the application context, and CLEAR_TASK
            // removes the target app's existing task first.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(it)
            return true
        }
        return false
    }

    fun startAospWrapper(): Boolean {
        return startApp("cz.garrolix.appwrapper.androidtv")
    }
}
