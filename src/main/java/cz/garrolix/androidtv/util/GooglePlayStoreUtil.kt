/*
 * Opens an app's store page by resolving a market details intent and launching it only in the Play
 * Store activity, found by package com.android.vending. It returns false without launching
 * anything when no such activity resolves. launchThisApp does the same for the release package
 * name injected under a named qualifier.
 */
package cz.garrolix.androidtv.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named

@Reusable
class GooglePlayStoreUtil @Inject constructor(
    @ApplicationContext private val context: Context,
    private val packageManager: PackageManager,
    @Named("package_name_release") private val packageNameRelease: String
) {

    fun launch(appPackageName: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
        val ril = packageManager.queryIntentActivities(intent, 0)
        var isSupported = false

        for (resolveInfo in ril) {
            // The first matching activity becomes the explicit component, so no other store or
            // chooser handles the intent.
            if (resolveInfo.activityInfo.applicationInfo.packageName == "com.android.vending") {
                val activityInfo = resolveInfo.activityInfo
                val componentName = ComponentName(
                    activityInfo.applicationInfo.packageName, activityInfo.name
                )
                with(intent) {
                    // NEW_TASK is needed because the activity is started from the application
                    // context rather than from an activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    component = componentName
                }
                context.startActivity(intent)
                isSupported = true

                break
            }
        }

        return isSupported
    }

    fun launchThisApp(): Boolean  = launch(packageNameRelease)
}
