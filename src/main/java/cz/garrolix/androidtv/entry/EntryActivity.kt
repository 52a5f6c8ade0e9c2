/*
 * First activity of the app. It starts a sync of translations and app version through its view
 * model, then either forwards to the next activity or shows an update-available screen in place.
 * Forwarding picks MainActivity or LoginActivity, carries any deep-link data over and finishes
 * this activity. The update screen is a fragment; closing it by back press or a bus message either
 * ends the activity for a blocking update or continues to the next screen.
 */
package cz.garrolix.androidtv.entry

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import cz.garrolix.android.entities.AppConfig
import cz.garrolix.android.entities.AppConfigStatus
import cz.garrolix.android.entities.toAppUpdateInfo
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.app_update.AppUpdateAvailableFragment
import cz.garrolix.androidtv.login.LoginActivity
import cz.garrolix.androidtv.main.MainActivity
import cz.garrolix.androidtv.main.isMainActivityCreated
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.search.SearchLastStateManager

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

private const val UPDATE_AVAILABLE_TAG: String = "update_available"

@AndroidEntryPoint
class EntryActivity : Hilt_EntryActivity() {
    @Inject
    lateinit var mainRxBus: MainRxBus

    @Inject
    lateinit var searchLastStateManager: SearchLastStateManager

    private val viewModel: EntryActivityViewModel by viewModels()
    private val viewDisposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered before the sync starts, so the events it posts have a listener.
        observeData()
        viewModel.syncTranslationsAndAppVersion()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When the update screen is shown, back closes it, which also moves on or finishes;
        // otherwise the default back behaviour applies.
        if (!closeAppUpdateScreenIfExists()) {
            super.onBackPressed()
        }
    }

    private fun observeData() {
        viewModel.goToNextScreenEvent.observe(this) {
            openNextScreen()
        }
        viewModel.updateAvailableEvent.observe(this) { appConfig: AppConfig ->
            displayUpdateAvailableScreen(appConfig)
        }
    }

    private fun openNextScreen() {
        val intent = Intent()
        // A MainActivity that already exists is brought to the front and reused. Otherwise login
        // starts in a fresh task that replaces the existing one.
        if (isMainActivityCreated()) {
            intent.setClass(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        } else {
            intent.setClass(this, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Deep-link data is read from the intent that launched this activity.
        DeepLinkIntentUtil.addDeepLinkIntentData(this.intent, intent)
        searchLastStateManager.clearState()
        startActivity(intent)
        // Finished so this entry screen does not stay in the back stack.
        finish()
    }

    override fun onDestroy() {
        viewDisposables.clear()
        super.onDestroy()
    }

    private fun displayUpdateAvailableScreen(appConfig: AppConfig) {
        // These subscriptions live until onDestroy clears viewDisposables.
        viewDisposables.addAll(
            mainRxBus.closeUpdateAvailableScreenMessage
                .subscribe {
                    closeAppUpdateScreenIfExists()
                },
            mainRxBus.exitAppMessage.subscribe {
                finish()
            }
        )
        setContentView(R.layout.fragment_container)
        val fragment = AppUpdateAvailableFragment.newInstance(appConfig.toAppUpdateInfo())
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainerView, fragment, UPDATE_AVAILABLE_TAG)
            .commit()
    }

    private fun closeAppUpdateScreenIfExists(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(UPDATE_AVAILABLE_TAG)
        fragment?.let {
            // The cast relies on only AppUpdateAvailableFragment being added under this tag, as
            // displayUpdateAvailableScreen does.
            val appUpdateInfo = (it as AppUpdateAvailableFragment).appUpdateInfo
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commit()
            // A BLOCK status ends the activity instead of letting the user past the update screen.
            if (appUpdateInfo.status == AppConfigStatus.BLOCK) {
                finish()
            } else {
                openNextScreen()
            }
        }
        return fragment != null
    }
}
