/*
 * Hosts the device-deactivated dialog screen in a single fragment container and routes
 * screen-manager bus events to its fragment manager. A go-back event pops the back stack
 * immediately. A change-screen event replaces the container's fragment and records the change on a
 * named back stack. Subscriptions are made in `onCreate` and cleared in `onDestroy`.
 */
package cz.garrolix.androidtv.dialog.deactivated

import android.os.Bundle
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.dialog.general.GeneralDialogType
import cz.garrolix.androidtv.dialog.general.GeneralQuestionFragment
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class DeviceDeactivatedActivity : Hilt_DeviceDeactivatedActivity() {

    @Inject
    lateinit var screenManagerBus: ScreenManagerBus

    private val disposableBag = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dialog)
        subscribeEvents()

        supportFragmentManager.setInnerFragment(
            CONTAINER_ID,
            GeneralQuestionFragment.newInstance(GeneralDialogType.DEVICE_DEACTIVATED)
        )
    }

    override fun onDestroy() {
        // Clearing drops both bus subscriptions, so later events no longer touch this activity's
        // fragment manager.
        disposableBag.clear()
        super.onDestroy()
    }

    private fun subscribeEvents() {
        disposableBag.addAll(
            screenManagerBus.goBackMessage.subscribe {
                supportFragmentManager.popBackStackImmediate()
            },
            screenManagerBus.changeScreenMessage.subscribe { screen ->
                supportFragmentManager.beginTransaction()
                    .replace(CONTAINER_ID, screen.retrieveFragmentInstance())
                    .addToBackStack(BACKSTACK_ID)
                    .commitAllowingStateLoss()
            }
        )
    }

    companion object {
        private val CONTAINER_ID = R.id.fragment_container
        private const val BACKSTACK_ID = "device_deactivated_backstack"
    }
}
