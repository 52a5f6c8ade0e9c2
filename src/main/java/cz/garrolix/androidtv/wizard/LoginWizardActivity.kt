/*
 * Hosts the login wizard's navigation graph and answers the account-authenticator request that
 * launched it. onCreate passes the error_type and error_message extras to the graph as start
 * arguments. If the intent carries an AccountAuthenticatorResponse, it also reports that the
 * request is continuing. Fragments then call setAccountAuthenticatorResult or cancel, and finish
 * delivers either the stored bundle or a cancel error to the response. The activity also switches
 * display density between resume and a successful login, and can swallow one key-up after a long
 * press.
 */
package cz.garrolix.androidtv.wizard

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.content.IntentCompat
import androidx.navigation.fragment.findNavController
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.app.ThisDevice
import cz.garrolix.androidtv.login.FINISH_LOGIN_ACTIVITY
import cz.garrolix.androidtv.util.DensityUtil
import cz.garrolix.androidtv.util.DisplayUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginWizardActivity : Hilt_LoginWizardActivity() {

    @Inject lateinit var densityUtil: DensityUtil

    /**
     * This is set by onLongPressTransition and cleared by the next ACTION_UP event, which is then
     * consumed.
     */
    private var ignoreNextKeyUp = false

    private var accountAuthenticatorResponse: AccountAuthenticatorResponse? = null
    /**
     * A non-null value means the login succeeded. finish uses it to choose between onResult and
     * onError.
     */
    private var accountResultBundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_login_root)

        // Extract error info from intent extras, we pass those to the root guided fragment
        val errorType = intent.getStringExtra("error_type")
        val errorMessage = intent.getStringExtra("error_message")
        val startArgs = Bundle().apply {
            putString("error_type", errorType)
            putString("error_message", errorMessage)
        }

        // The layout must contain nav_host_fragment, or the non-null assertion crashes the
        // activity at startup.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val navController = navHostFragment.findNavController()
        navController.setGraph(R.navigation.login_nav_graph, startArgs)

        // There may be no authenticator response in the intent
        accountAuthenticatorResponse = IntentCompat.getParcelableExtra(
            intent,
            AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE,
            AccountAuthenticatorResponse::class.java
        )?.also {
            // This tells the caller that the request is still being handled, before any result or
            // error is delivered.
            it.onRequestContinued()
        }
    }

    fun setAccountAuthenticatorResult(result: Intent?) {
        // The box density is applied only when the device flag is set. onResume switches back to
        // TV density.
        val setDensityTo240AfterLogin = ThisDevice.Device().setDensityTo240AfterLogin
        if (setDensityTo240AfterLogin) {
            densityUtil.setDensityIfNeeded(DisplayUtil.DENSITY_ANDROID_BOX)
        }

        // A null result leaves the bundle null, so finish would then report a cancel error instead
        // of a result.
        accountResultBundle = result?.extras
        setResult(RESULT_OK, result)
    }

    override fun finish() {
        accountAuthenticatorResponse?.let {
            if (accountResultBundle != null) {
                it.onResult(accountResultBundle)
            } else {
                it.onError(AccountManager.ERROR_CODE_CANCELED, "canceled")
            }
            // The response is cleared so that a second call to finish cannot answer the same
            // request again.
            accountAuthenticatorResponse = null
        }

        super.finish()
    }

    fun cancel() {
        setResult(RESULT_CANCELED)
        // Clearing the bundle makes finish report a cancel error, even if a successful result was
        // stored earlier.
        accountResultBundle = null
        
        finish()
    }

    override fun onResume() {
        super.onResume()
        densityUtil.setDensityIfNeeded(DisplayUtil.DENSITY_ANDROID_TV)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (isInactiveOrDisabledFragment()) {
            finish()
        } else {

            // Nothing left to go back to inside the wizard, so the whole login flow is being finished
            if (canFinishLogin()) {
                FINISH_LOGIN_ACTIVITY = true
            }

            super.onBackPressed()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the key-up is swallowed. Key-down events and later key-ups are dispatched normally.
        return if (event.action == KeyEvent.ACTION_UP && ignoreNextKeyUp) {
            ignoreNextKeyUp = false
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    private fun isInactiveOrDisabledFragment(): Boolean {
        return false
    }

    /**
     * The nav host's child back stack is used when that host exists, otherwise the activity's own
     * stack. A count of zero means no step is left to pop.
     */
    private fun canFinishLogin(): Boolean {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val childBackStackEntryCount = navHostFragment?.childFragmentManager?.backStackEntryCount
            ?: supportFragmentManager.backStackEntryCount
        return childBackStackEntryCount == 0
    }

    fun onLongPressTransition() {
        ignoreNextKeyUp = true
    }
}
