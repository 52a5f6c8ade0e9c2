/*
 * Runs automatic login when the activity is created and acts on the result. On success it forwards
 * to LoginActivity in a fresh task, and on failure it shows an error dialog that retries. The
 * observer is attached before loginIfNeeded is called.
 */
package cz.garrolix.androidtv.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.entry.DeepLinkIntentUtil
import cz.garrolix.androidtv.error.ErrorHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AutomaticLoginActivity : Hilt_AutomaticLoginActivity() {
    @Inject
    lateinit var errorHandler: ErrorHandler

    private val viewModel: AutomaticLoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        observeData()

        viewModel.loginIfNeeded()
    }

    private fun observeData() {
        viewModel.loginCompletedEvent.observe(this) { success ->
            if (success) {
                val intent = Intent()
                intent.setClass(this, LoginActivity::class.java)
                // CLEAR_TASK together with NEW_TASK discards the current task, so this activity is
                // not left beneath the login screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // Deep-link data from the intent that started this activity is copied onto the
                // forwarding intent.
                DeepLinkIntentUtil.addDeepLinkIntentData(this.intent, intent)

                startActivity(intent)
                this.finish()
            }
            else {
                errorHandler.handleErrorAndShowDialog(AutomaticLoginException()) {
                    // Attempts are reset before the dialog retries the login.
                    viewModel.resetAttempts()
                    viewModel.loginIfNeeded()
                }
            }
        }
    }
}
