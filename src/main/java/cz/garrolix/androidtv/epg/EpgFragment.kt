/*
 * Shows the programme guide grid, with the data loaded through the view model and drawn by an
 * adapter that is built once, on the first loaded event, for each view. The adapter starts from a
 * configuration saved before opening a detail screen (the clicked event plus the scroll offset),
 * or else from one generated from the loaded channels. Clicks on events open a detail screen,
 * wrapped in a PIN screen for locked channels. Keys go first to the key handler, which can open a
 * day-picker calendar or show a hint about it, and numeric and channel keys move the grid.
 * Subscriptions are split by lifetime: repository refreshes run from resume to pause, and adapter
 * creation runs for the life of the view.
 */
package cz.garrolix.androidtv.epg

import android.graphics.Point
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cz.garrolix.android.common.extensions.openDialogSafely
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.ui.FragmentScreenshotUtil
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.UserServiceUtil
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.app.Constants
import cz.garrolix.androidtv.databinding.FragmentEpgBinding
import cz.garrolix.androidtv.epg.adapter.EpgAdapter
import cz.garrolix.androidtv.epg.adapter.EpgAdapterConfiguration
import cz.garrolix.androidtv.epg.detail.EpgDetailImpl
import cz.garrolix.androidtv.epg.select_day.EpgSelectDayDialogFragment
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.main.menu.MenuBridge
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.DetailScreen
import cz.garrolix.androidtv.main.screenmanager.screen.PinScreen
import cz.garrolix.androidtv.message.SimpleMessage
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EpgFragment : Hilt_EpgFragment(), MenuBridge, OnKeyDownFragmentListener {

    companion object {
        private const val SELECT_DAY_DIALOG_FRAGMENT_TAG = "EpgSelectDayDialogFragment"
    }

    /**
     * Set in onCreateView and nulled in onDestroyView, so every later use checks for null and does
     * nothing once the view is gone.
     */
    private var binding: FragmentEpgBinding? = null

    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var epgDetailFactory: EpgDetailImpl.Factory
    @Inject lateinit var epgAdapterFactory: EpgAdapter.Factory
    @Inject lateinit var pinInfo: PinInfo
    @Inject lateinit var screenManagerBus: ScreenManagerBus
    @Inject lateinit var fragmentScreenshotUtil: FragmentScreenshotUtil
    @Inject lateinit var userServiceUtil: UserServiceUtil
    @Inject lateinit var preferences: Preferences

    /**
     * The view model outlives the view, which is what lets savedConfiguration survive a trip to
     * the detail screen and back.
     */
    internal val viewModel: EpgViewModel by viewModels()
    private var adapter: EpgAdapter? = null

    /**
     * Holds the refresh subscription, which is added in onResume and cleared in onPause, so the
     * layers are redrawn only while the fragment is resumed.
     */
    private var outputDisposable = CompositeDisposable()
    /**
     * Holds the posted adapter creation; clearing it in onDestroyView stops a pending post from
     * building an adapter on a destroyed view.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Cleared in onPause; the hint observation is started again in onResume.
     */
    private val keyDisposables = CompositeDisposable()
    private val keyHandler = EpgKeyHandler(
        keyDisposables,
        showCalendar = { showCalendar() },
        showCalendarHint = { showCalendarHint() })

    /**
     * Read by hasJustDisplayedCalendar to drop event clicks that come right after a calendar
     * request.
     */
    private var lastCalendarDisplayTimeMs = 0L
    /**
     * Limits the hint to once per fragment instance, while the counter in preferences caps it
     * across instances.
     */
    private var calendarHintDisplayed = false
    /**
     * Still active while the screenshot is taken, which blocks a second launch before the dialog
     * is registered under its tag.
     */
    private var showCalendarJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEpgBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.text?.text = stringProvider.translate(Translation.LIVE)

        observeData()

        // Called after the observers are registered, so the loaded and progress events reach this
        // view.
        viewModel.load()
    }

    private fun observeData() {
        viewModel.onLoadedEvent.observe(viewLifecycleOwner, Observer {
            createAdapterIfNeeded(it)
        })
        viewModel.isProgressBarDisplayed.observe(viewLifecycleOwner, Observer {
            binding?.epgProgressBar?.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    override fun onResume() {
        Rx.subscribeObservable(viewModel.epg2Repository.dataRefreshed,
            onNext = { adapter?.refreshLayers() }, disposables = outputDisposable)

        super.onResume()
        keyHandler.startObservingHints()
    }

    override fun onPause() {
        outputDisposable.clear()
        keyDisposables.clear()

        super.onPause()
    }

    fun clearConfiguration() {
        if (isAdded) {
            viewModel.savedConfiguration = null
        }
    }

    private fun createAdapterIfNeeded(initialChannels: List<Channel>) {
        val binding = binding ?: return

        // Later loaded events keep the existing adapter and its scroll position.
        if (adapter != null) {
            return
        }

        Rx.postToUI({
            // Read inside the posted block, so it sees a configuration set before the post runs.
            val configuration = viewModel.savedConfiguration

            val detailView = binding.detail
            adapter = epgAdapterFactory.create(binding.indicator, binding.scrollView,
                binding.layers, epgDetailFactory.create(detailView), { event ->
                onEventClicked(event)
            }, { isLoaded ->
                viewModel.onLoadedStateChanged(isLoaded)
            }, configuration ?: viewModel.generateInitialConfiguration(initialChannels), viewModel.epg2Repository).apply {
                initialize()

            }
            // Cleared after use, so a saved position is restored only once.
            viewModel.savedConfiguration = null
        }, viewDisposables)
    }

    internal fun onEventClicked(event: EpgItem.Event) {
        if (hasJustDisplayedCalendar()) {
            return
        }

        // save adapter configuration to restore it again when user gets back from detail screen
        viewModel.savedConfiguration = generateSavedConfiguration(event)
        val detailScreen = DetailScreen(event.program.contentId, DetailContext.BROADCAST_FROM_EPG,
            PlayCollectorData.SourcePlayCollectorData(
                SourcePlay.EPG,
                event.program.eventId,
            ))

        // A locked channel puts the PIN screen in front of the detail screen.
        val screen = if (event.channel.isLocked(pinInfo)) {
            PinScreen(detailScreen)
        } else {
            detailScreen
        }
        screenManagerBus.changeScreenMessage.post(screen)
    }

    private fun generateSavedConfiguration(event: EpgItem.Event): EpgAdapterConfiguration? {
        // Without a binding this yields null, and the next adapter then falls back to the
        // generated initial configuration.
        return binding?.let {
            EpgAdapterConfiguration(event, Point(it.scrollView.scrollX, it.scrollView.scrollY))
        }
    }

    /**
     * The pending posts are disposed before the adapter is destroyed and the binding dropped, so
     * no queued creation can run against a released view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        viewDisposables.clear()
        adapter?.destroy()
        adapter = null
        binding = null
        viewModel.onDestroyView()
    }

    override fun onNumericDialogInvoked(number: Int): Boolean {
        // While LCN is active the number is not consumed here and is left to other handlers.
        if (userServiceUtil.isLcnActive) {
            return false
        }
        adapter?.jumpToChannel(number)
        return true
    }

    override fun onChannelUpDownPressed(isUp: Boolean): Boolean {
        // Up moves to the previous page; the key is always consumed, even with no adapter.
        if (isUp) {
            adapter?.jumpToPreviousPage()
        } else {
            adapter?.jumpToNextPage()
        }
        return true
    }

    private fun showCalendar() {
        // Stamped before any early return, so even a request that opens no dialog suppresses event
        // clicks for one second.
        lastCalendarDisplayTimeMs = System.currentTimeMillis()
        val adapter = adapter ?: return
        if (showCalendarJob?.isActive == true) {
            return
        }
        // A dialog already shown under this tag blocks a second one.
        if (parentFragmentManager.findFragmentByTag(SELECT_DAY_DIALOG_FRAGMENT_TAG) != null) {
            return
        }

        // The screenshot is taken before the dialog is built; the dialog starts at the grid's left
        // edge time and jumps the adapter to the chosen day.
        showCalendarJob = lifecycleScope.launch {
            fragmentScreenshotUtil.takeAndSaveScreenshot(this@EpgFragment)
            val dialog = EpgSelectDayDialogFragment.newInstance(adapter.getLeftEdgeTime())
            dialog.onDaySelectedListener = {
                adapter.jumpToDay(it)
            }
            openDialogSafely { dialog.show(parentFragmentManager, SELECT_DAY_DIALOG_FRAGMENT_TAG) }
        }
    }

    private fun showCalendarHint() {
        val debugMode = preferences.debugAlwaysDisplayEpgHints
        val calendarHintDisplayCount = preferences.calendarHintDisplayCount
        // Debug mode skips both limits; otherwise, for example, a stored count equal to the
        // maximum returns here and nothing is shown.
        if (!debugMode && (calendarHintDisplayed || calendarHintDisplayCount >= Constants.EPG_CALENDAR_HINT_DISPLAY_MAX_COUNT)) {
            return
        }

        val activity = requireActivity()
        SimpleMessage.display(activity, SimpleMessage.Type.HINT, stringProvider.tr(Translation.HOLD_THE_OK_BUTTON_TO_DISPLAY_A_CALENDAR))

        // Hints shown in debug mode are not counted.
        if (!debugMode) {
            preferences.calendarHintDisplayCount = calendarHintDisplayCount + 1
            calendarHintDisplayed = true
        }
    }

    /**
     * Example: a calendar request at 10000 ms and a click at 10800 ms gives 800, so the click is
     * ignored; a click at 11000 ms gives 1000 and goes through.
     */
    private fun hasJustDisplayedCalendar(): Boolean {
        val now = System.currentTimeMillis()
        val timeSinceCalendarDisplayMs = now - lastCalendarDisplayTimeMs
        // event clicks within one second after the calendar was requested are ignored
        return timeSinceCalendarDisplayMs < 1000
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only keys the key handler accepts are consumed; every other key returns false.
        if (keyHandler.onKeyDown(keyCode, event)) {
            return true
        }

        return false
    }

    override fun onFocusSearchFromMenu(): View? {
        // Focus searched from the menu lands on this fragment's root view, which is null once the
        // view is destroyed.
        return view
    }

    override fun willMenuOpenOnFocusLeftEdge(): Boolean = false
}
