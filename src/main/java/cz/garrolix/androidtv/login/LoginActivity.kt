package cz.garrolix.androidtv.login

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import cz.garrolix.android.common.rx.plusAssign
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.ConnectivityObservable
import cz.garrolix.androidtv.databinding.ActivityLoginBinding
import cz.garrolix.androidtv.entry.DeepLinkIntentUtil
import cz.garrolix.androidtv.error.ErrorDialogFragment
import cz.garrolix.androidtv.error.ErrorToMessageConverter
import cz.garrolix.androidtv.main.MainActivity
import cz.garrolix.androidtv.util.DensityUtil
import cz.garrolix.androidtv.util.DisplayUtil
import cz.garrolix.androidtv.util.RestartUtil
import cz.garrolix.androidtv.util.WarningAlertDialogUtil
import cz.garrolix.androidtv.util.focusPositiveButton
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Mutable top-level flag shared by the whole process; nothing in this view model reads or sets it.
 */
var FINISH_LOGIN_ACTIVITY = false

/**
 * Start of a session: prepares the device when its customization asks for it, synchronizes time,
 * logs the device in through the system account (which opens the login wizard when there is no
 * valid account) and loads the app, then hands over to [MainActivity] or, when the user has to
 * pick a profile first, to [ProfileForceSelectActivity].
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    @Inject
    lateinit var restartUtil: RestartUtil

    @Inject
    lateinit var connectivityObservable: ConnectivityObservable

    @Inject
    lateinit var densityUtil: DensityUtil

    @Inject
    lateinit var warningAlertDialogUtil: WarningAlertDialogUtil

    @Inject
    lateinit var errorToMessageConverter: ErrorToMessageConverter

    @Inject
    lateinit var stringProvider: StringProvider

    private val viewModel: LoginActivityViewModel by viewModels()

    private var binding: ActivityLoginBinding? = null
    private var warningDialog: AlertDialog? = null
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new login starts with the flag cleared; the wizard sets it when the user leaves it.
        FINISH_LOGIN_ACTIVITY = false
        val binding = ActivityLoginBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        observeData()
        viewModel.initialize()
    }

    override fun onResume() {
        super.onResume()
        densityUtil.setDensityIfNeeded(DisplayUtil.DENSITY_ANDROID_TV)
        // The user left the login wizard without logging in: the app is closed.
        if (FINISH_LOGIN_ACTIVITY) {
            FINISH_LOGIN_ACTIVITY = false
            finish()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        warningDialog?.dismiss()
        warningDialog = null
        binding = null
        super.onDestroy()
    }

    private fun observeData() {
        viewModel.progressBarDisplayed.observe(this) { displayed ->
            binding?.progressBar?.isVisible = displayed
        }
        viewModel.initCompleteEvent.observe(this) {
            viewModel.login(this)
        }
        viewModel.timeErrorEvent.observe(this) {
            showNoConnectionDialog()
        }
        viewModel.loginErrorEvent.observe(this) { throwable ->
            if (FINISH_LOGIN_ACTIVITY) {
                // The wizard was left by the user, so the failed login is not reported.
                FINISH_LOGIN_ACTIVITY = false
                finish()
                return@observe
            }
            showError(throwable) { viewModel.login(this) }
        }
        viewModel.appLoadingErrorEvent.observe(this) { throwable ->
            showError(throwable) { restartUtil.restart() }
        }
        viewModel.goToMainActivityEvent.observe(this) { userInfo ->
            val intent = Intent(this, MainActivity::class.java)
                .putExtra(MainActivity.INTENT_EXTRA_USER_INFO, userInfo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Deep link data of the launching intent goes on to the main screen.
            DeepLinkIntentUtil.addDeepLinkIntentData(this.intent, intent)
            startActivity(intent)
            finish()
        }
        viewModel.goToProfileSelectActivityEvent.observe(this) {
            startActivity(Intent(this, ProfileForceSelectActivity::class.java))
            finish()
        }
    }

    /**
     * Shows the error as [ErrorDialogFragment]; its OK button runs [retry]. An inactive account is
     * handled by the view model instead (no dialog).
     */
    private fun showError(throwable: Throwable, retry: () -> Unit) {
        val errorMessage = errorToMessageConverter.getErrorMessage(
            throwable,
            inactiveDisabledCallback = { viewModel.onAccountInactive(this) }
        ) ?: return
        if (supportFragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) != null) return

        ErrorDialogFragment.newInstance(errorMessage).also {
            it.stringProvider = stringProvider
            it.okListener = retry
        }.let {
            supportFragmentManager.beginTransaction()
                .add(it, ERROR_DIALOG_TAG)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The server time could not be read. The login is tried again from the dialog, or by itself
     * once the network comes back.
     */
    private fun showNoConnectionDialog() {
        if (warningDialog?.isShowing == true) return

        val dialog = warningAlertDialogUtil.createWarningAlertDialog(
            this,
            stringProvider.translate(Translation.NO_INTERNET_CONNECTION),
        ).apply {
            setCancelable(false)
            setButton(DialogInterface.BUTTON_POSITIVE, stringProvider.translate(Translation.RETRY)) { _, _ ->
                retryAfterNoConnection()
            }
        }.focusPositiveButton()
        warningDialog = dialog
        dialog.show()

        disposables += connectivityObservable.observe()
            .skip(1)
            .filter { it }
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ retryAfterNoConnection() }, { Timber.e(it) })
    }

    private fun retryAfterNoConnection() {
        disposables.clear()
        warningDialog?.dismiss()
        warningDialog = null
        viewModel.login(this)
    }

    private companion object {
        const val ERROR_DIALOG_TAG = "login_error_dialog"
    }
}
