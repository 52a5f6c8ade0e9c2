/*
 * Detects Fire TV by querying the application PackageManager for the Amazon Fire TV system
 * feature.
 */
package cz.garrolix.androidtv.app

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class FireTvChecker @Inject constructor(
    @ApplicationContext private val appContext: Context
) {
    fun isFireTv(): Boolean {
        return appContext.packageManager.hasSystemFeature(FIRE_TV_AMAZON_SYSTEM_FEATURE)
    }
}
