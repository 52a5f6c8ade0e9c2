/*
 * Shows ProfileRootFragment inside a dialog-style layout. While the activity lives, it displays
 * simple messages published on the main bus. Key presses go to the hosted fragment first: its
 * onKeyDown, then its channel up/down handler, and only then default handling. The bus
 * subscription is kept in a CompositeDisposable and cleared in onDestroy.
 */
package cz.garrolix.androidtv.login

import android.os.Bundle
import android.view.KeyEvent
import cz.garrolix.android.common.rx.plusAssign
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.message.SimpleMessage
import cz.garrolix.androidtv.profile.root.ProfileRootFragment
import cz.garrolix.androidtv.util.KeyCode
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class ProfileForceSelectActivity: Hilt_ProfileForceSelectActivity() {

    @Inject
    lateinit var mainBus: MainRxBus

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog)
        supportFragmentManager.setInnerFragment(R.id.fragment_container,
                                                ProfileRootFragment())
        // Runs after the fragment is attached, so messages can be shown as soon as creation
        // finishes.
        subscribeToEventBuses()
    }

    private fun subscribeToEventBuses() {
        disposables += mainBus.showSimpleMessage.subscribe {
            SimpleMessage.display(this, it.type, it.message)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if(fragment is OnKeyDownFragmentListener) {
            // The fragment's own key handling takes priority; true stops further processing.
            if(fragment.onKeyDown(keyCode, event)) return true
            val key = KeyCode.from(keyCode)
            // Channel up/down keys not consumed above are offered to the fragment as a direction
            // flag.
            if(key.isChannelChange() && fragment.onChannelUpDownPressed(key.isUp())) return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops message delivery after destruction so the subscription does not outlive the
        // activity.
        disposables.clear()
    }
}
