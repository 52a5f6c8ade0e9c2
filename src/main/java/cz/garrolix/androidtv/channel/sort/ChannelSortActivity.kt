/*
 * Hosts channel sorting in a dialog-style screen. onCreate reads the channel type from the intent,
 * shows ChannelSortFragment once, and listens on channelSortBus for a request that swaps in a
 * confirmation question fragment. Confirming calls viewModel.saveChannels; the result event then
 * either posts a success message on the main bus and closes, or shows an error and stays open.
 * LiveData from the view model toggles the fragment container and the progress layout. Remote keys
 * go to the sort fragment first, then channel and digit keys are mapped onto it, and only then to
 * default handling.
 */
package cz.garrolix.androidtv.channel.sort

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.ui.FragmentScreenshotUtil
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.service.UserServiceUtil
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.ActivityDialogBinding
import cz.garrolix.androidtv.dialog.general.GeneralDialogType
import cz.garrolix.androidtv.dialog.general.GeneralQuestionFragment
import cz.garrolix.androidtv.main.ChannelNumberDialogFragment
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.message.SimpleMessage
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChannelSortActivity : Hilt_ChannelSortActivity() {

    private val viewModel: ChannelSortActivityViewModel by viewModels()

    @Inject
    lateinit var channelSortBus: ChannelSortBus

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var mainBus: MainRxBus

    @Inject
    lateinit var fragmentScreenshotUtil: FragmentScreenshotUtil

    private val disposables = CompositeDisposable()

    private lateinit var binding: ActivityDialogBinding

    @Inject
    lateinit var userServiceUtil : UserServiceUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra holds an enum ordinal. A missing extra defaults to -1 and an out-of-range
        // value makes getOrNull return null, so either case throws instead of picking a type.
        val channelType = Channel.ChannelType.entries.getOrNull(intent.getIntExtra(EXTRA_CHANNEL_TYPE, -1))
            ?: throw IllegalArgumentException("Please provide valid channel type")

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing it would drop its state.
        if (supportFragmentManager.findFragmentById(CONTAINER_ID) == null) {
            showSortFragment(channelType)
        }

        // The subscription is kept in disposables, which onDestroy clears, so the bus stops
        // calling into a destroyed activity.
        disposables.add(channelSortBus.goToQuestionDialogMessage.subscribe { requestData ->
            showQuestionFragment(requestData)
        })

        observeData()
    }

    private fun observeData() {
        viewModel.contentFragmentVisible.observe(this) { visible ->
            if (visible) {
                binding.fragmentContainer.visibility = View.VISIBLE
            } else {
                binding.fragmentContainer.visibility = View.GONE
            }
        }

        viewModel.progressBarVisible.observe(this) { visible ->
            if (visible) {
                binding.progressLayout.visibility = View.VISIBLE
            } else {
                binding.progressLayout.visibility = View.GONE
            }
        }

        viewModel.saveChannelsResultEvent.observe(this) { result ->
            if (result) {
                val caption = tr(stringProvider, Translation.CHANNELS_WERE_SORTED_SUCCESSFULLY)
                mainBus.showSimpleMessage.post(SimpleMessage.Params(SimpleMessage.Type.INFO, caption))
                // Success posts on the shared main bus rather than locally, since this activity is
                // about to close.
                finish() // we close activity if result was successful, otherwise we stay and let user try again
            } else {
                val caption = tr(stringProvider, Translation.OPERATION_WAS_NOT_SUCCESSFUL_PLEASE_TRY_AGAIN_LATER)
                SimpleMessage.display(this, SimpleMessage.Type.ERROR, caption)
            }
        }
    }

    private fun showSortFragment(channelType: Channel.ChannelType) {
        val fragment = ChannelSortFragment.newInstance(channelType)

        supportFragmentManager.beginTransaction()
            .replace(CONTAINER_ID, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * The positive action saves the requested order; the negative action closes the screen without
     * saving.
     */
    private fun showQuestionFragment(requestData: ChannelSortRequestData) {
        val fragment = GeneralQuestionFragment.newInstance(
            GeneralDialogType.CONFIRM_CHANNEL_SORT,
            { viewModel.saveChannels(requestData) },
            { finish() }
        )

        // The work runs in lifecycleScope: the transaction waits for the screenshot step, and both
        // are cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            fragmentScreenshotUtil.takeAndSaveScreenshot(this@ChannelSortActivity)
            supportFragmentManager.beginTransaction()
                .replace(CONTAINER_ID, fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        fun passToFragment(keyCode: Int, event: KeyEvent): Boolean {
            val fragment = getTopFragment()
            when (fragment) {
                is ChannelSortFragment -> {
                    // The fragment gets the first chance at every key; the == true check also
                    // covers a null result.
                    if (fragment.onKeyDown(event) == true) return true

                    if (KeyCode.from(keyCode).isChannelChange()) {
                        fragment.onChannelUpDownPressed(KeyCode.from(keyCode).isChannelUp())
                        return true
                    } else if (KeyCode.from(keyCode).isNumber()) {
                        // While LCN is active, digit keys are consumed without opening the number
                        // dialog.
                        if (userServiceUtil.isLcnActive()) return true
                        // Subtracting KEYCODE_0 turns the key into its digit, e.g. KEYCODE_5 (12)
                        // minus KEYCODE_0 (7) gives 5, which seeds the dialog; the entered number
                        // is then passed to the same fragment.
                        ChannelNumberDialogFragment.newInstance(keyCode - KeyEvent.KEYCODE_0).apply {
                            onChannelNumberSet = { channelNumber->
                                fragment.onNumericDialogInvoked(channelNumber)
                            }
                        }.show(supportFragmentManager, "channel_number_dialog")
                        return true
                    }
                }
            }
            // Any other top fragment, such as the question dialog, or an unmatched key falls
            // through to super.onKeyDown.
            return false
        }

        //try to pass to fragment
        return passToFragment(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        super.finish()
        // Zero animation resources make the screen close with no exit transition.
        overridePendingTransition(0,0)
    }

    private fun getTopFragment() = supportFragmentManager.findFragmentById(CONTAINER_ID)

    //--------------------------------------------------------------------------
    //-- (FULL) LIFE CYCLE
    //--------------------------------------------------------------------------

    override fun onDestroy() {
        // Clears the shared SCREENSHOT value when this screen goes away.
        SCREENSHOT = null
        disposables.clear()
        // Lets the view model release its own resources before the activity is torn down.
        viewModel.onDestroyView()
        super.onDestroy()
    }

    companion object {
        /**
         * Callers must put an Int ordinal of Channel.ChannelType under this key.
         */
        const val EXTRA_CHANNEL_TYPE = "cz.garrolix.android" + ".EXTRA_CHANNEL_TYPE"

        val CONTAINER_ID = R.id.fragment_container
    }
}
