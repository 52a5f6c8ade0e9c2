/*
 * Hosts the alert dialog's own navigation graph in a child NavHostFragment and uses the SCREENSHOT
 * bitmap, when there is one, as its background. Key presses reach it through onKeyDown, and a back
 * press pops the inner graph's stack before anything else sees it. newInstance stores the Alert in
 * arguments under ALERT_ARG, and the deprecated constructor steers callers toward it.
 */
package cz.garrolix.androidtv.dialog.alert

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import cz.garrolix.android.common.extensions.setBitmapBackground
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.android.entities.userinfo.Alert
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.FragmentAlertRootBinding
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class AlertRootFragment @Deprecated("Use newInstance.") constructor() : Hilt_AlertRootFragment(), OnKeyDownFragmentListener {

    /**
     * Resolved on first use with no locking, so it must only be read on the main thread, and only
     * after the view containing nav_host_fragment has been created.
     */
    private val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        val host = childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAlertRootBinding.inflate(inflater, container, false)

        SCREENSHOT?.let { binding.root.setBitmapBackground(it) }
        return binding.root
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While the fragment is below STARTED, every key, back included, goes straight to super.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val keyEvent = KeyCode.from(keyCode)
            if (keyEvent.isBack() && event.action == KeyEvent.ACTION_DOWN) {
                // Returns popBackStack's result as is, so when the inner stack cannot pop, false
                // is returned and super is not consulted.
                return navController.popBackStack()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val ALERT_ARG = "alert_dialog.arg.alert"

        fun newInstance(alert: Alert): AlertRootFragment {
            return AlertRootFragment()
                .apply {
                    // bundleOf chooses how to store alert from its runtime type and throws
                    // IllegalArgumentException if Bundle cannot hold that type.
                    arguments = bundleOf(
                        ALERT_ARG to alert
                    )
                }
        }
    }
}
