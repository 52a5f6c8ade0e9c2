/*
 * Hosts a nested navigation host for the profile screens and routes remote-control key presses
 * through it. The fragment currently shown in the nested host gets each key first. Back is handled
 * here only when that fragment does not consume it. The nav controller is resolved lazily from the
 * child fragment manager, so it can only be read once the layout containing nav_host_fragment has
 * been inflated.
 */
package cz.garrolix.androidtv.profile.root

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.FragmentProfileRootBinding
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.util.KeyCode
import kotlin.LazyThreadSafetyMode

class ProfileRootFragment : Fragment(), OnKeyDownFragmentListener {

    /**
     * The lock-free lazy value is resolved on first access. The cast throws if nav_host_fragment
     * is not yet in the child fragment manager.
     */
    private val navController by lazy(LazyThreadSafetyMode.NONE) {
        val navHostFragment = childFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentProfileRootBinding
            .inflate(inflater, container, false)
            .root
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val key = KeyCode.from(keyCode)
        // Only the first fragment in the nested host's own child manager is asked. If it consumes
        // the key through onKeyDown, or it is a channel key that onChannelUpDownPressed accepts,
        // handling stops there.
        childFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager
            ?.fragments
            ?.getOrNull(0)
            ?.run {
                if (this is OnKeyDownFragmentListener) {
                    if (onKeyDown(keyCode, event)) return true
                    if (key.isChannelChange() && onChannelUpDownPressed(key.isUp())) return true
                }
            }

        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            && key.isBack()) {
            // Navigate back only once this fragment is started
            return navController.popBackStack()
        }

        // Any key not handled above goes to the default body declared on
        // OnKeyDownFragmentListener.
        return super<OnKeyDownFragmentListener>.onKeyDown(keyCode, event)
    }

}
