/*
 * Describes the app-update screen; each request builds a new AppUpdateAvailableFragment from the
 * AppUpdateInfo given at construction.
 */
package cz.garrolix.androidtv.main.screenmanager.screen

import cz.garrolix.android.entities.AppUpdateInfo
import cz.garrolix.androidtv.app_update.AppUpdateAvailableFragment
import cz.garrolix.androidtv.main.screenmanager.Screen

class AppUpdateAvailableScreen(
    private val appUpdateInfo: AppUpdateInfo
) : Screen<AppUpdateAvailableFragment>() {

    override fun newFragmentInstance(): AppUpdateAvailableFragment {
        return AppUpdateAvailableFragment.newInstance(appUpdateInfo)
    }
}
