/*
 * Wraps one Alert in a Screen whose fragment is built from that alert, with blurredBackground set
 * to true.
 */
package cz.garrolix.androidtv.main.screenmanager.screen.dialog

import cz.garrolix.android.entities.userinfo.Alert
import cz.garrolix.androidtv.dialog.alert.AlertRootFragment
import cz.garrolix.androidtv.main.screenmanager.Screen

/**
 * [Screen] implementation for alert dialog.
 */
class AlertScreen(private val alert: Alert) : Screen<AlertRootFragment>() {
    /**
     * Every call hands the same alert instance to AlertRootFragment.newInstance.
     */
    override fun newFragmentInstance(): AlertRootFragment {
        return AlertRootFragment.newInstance(alert)
    }

    override fun blurredBackground() = true
}
