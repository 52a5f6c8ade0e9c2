/*
 * Shows a detail screen for an item passed in as a Parcelable, routing it into a nested navigation
 * host once EventDetailViewModel has loaded it. onCreate reads the arguments written by
 * newInstance and must run before onCreateView, which starts the load. The ViewModel's LiveData
 * events are relayed: a loaded model moves the nested host from its empty start fragment to the
 * content detail, while screen changes and PIN requests go to ScreenManagerBus. Errors go to
 * ErrorHandler, and critical ones also leave the screen. The back key pops the nested back stack.
 */
package cz.garrolix.androidtv.eventdetail

import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.leanback.app.ProgressBarManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.eventdetail.DetailModel
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.EmptyFragmentDirections
import cz.garrolix.androidtv.databinding.FragmentOldDetailBinding
import cz.garrolix.androidtv.error.ErrorHandler
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.OldDetailScreen
import cz.garrolix.androidtv.main.screenmanager.screen.PinScreen
import cz.garrolix.androidtv.message.SimpleMessage
import cz.garrolix.androidtv.util.KeyCode

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
@Deprecated("Used only for backward compatibility of VOD series, after that can be removed.")
class EventDetailFragment : Hilt_EventDetailFragment(), OnKeyDownFragmentListener {

    /**
     * Scoped to this fragment, so state survives view recreation and only dies with the fragment.
     */
    private val viewModel: EventDetailViewModel by viewModels()

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var screenManagerBus: ScreenManagerBus

    @Inject
    lateinit var mainRxBus: MainRxBus

    @Inject
    lateinit var stringProvider: StringProvider

    private var binding: FragmentOldDetailBinding? = null

    /**
     * Cleared, not disposed, in onDestroyView, so it can be reused if the view is created again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private lateinit var parcelable: Parcelable

    private lateinit var detailContext: DetailContext

    private val progressBarManager = ProgressBarManager()

    /**
     * Resolved lazily on first use, which happens only after the view is inflated; the cast throws
     * if the container is not a NavHostFragment.
     */
    private val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        (childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment has no arguments or the parcelable is absent or null, so a null
        // passed to newInstance fails here.
        parcelable = BundleCompat.getParcelable(arguments ?: throw IllegalArgumentException("Valid arguments missing"), ARG_DETAIL_PARCELABLE, Parcelable::class.java)
            ?: throw IllegalArgumentException("Please provide valid argument")

        // The context is passed as its ordinal; out-of-range values are rejected
        detailContext = arguments?.getInt(ARG_DETAIL_PLAY_CONTEXT)
            ?.takeIf { it >= 0 && it < DetailContext.values().size }
            ?.let { DetailContext.values()[it] }
            ?: throw IllegalArgumentException("Please provide valid argument")
        val openedAsContentApi = arguments?.getBoolean(ARG_OPENED_AS_CONTENT_API, false) ?: false
        val playCollectorData = getPlayCollectorArg()

        viewModel.initialize(detailContext, parcelable, openedAsContentApi, playCollectorData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOldDetailBinding.inflate(inflater, container, false)
        this.binding = binding

        // With a 500 ms delay, loads that finish sooner never show the spinner, since
        // onModelLoaded hides it first.
        progressBarManager.setInitialDelay(PROGRESS_BAR_DELAY)
        progressBarManager.setRootView(binding.root)
        progressBarManager.show()

        // Observers are bound to viewLifecycleOwner, so they detach in onDestroyView and are
        // registered again with each new view.
        observeData()

        // Runs in the fragment's scope, not the view's, and is started again every time the view
        // is created.
        lifecycleScope.launch {
            viewModel.loadEvent()
        }

        return binding.root
    }

    private fun observeData() {
        // The model is assumed non-null; a null value throws here.
        viewModel.model.observe(viewLifecycleOwner) { onModelLoaded(it!!) }
        viewModel.goToScreenEvent.observe(viewLifecycleOwner) { screenManagerBus.changeScreenMessage.post(it) }
        viewModel.showPinDialogEvent.observe(viewLifecycleOwner) {
            // Wraps the same event, detail context and play collector data in an OldDetailScreen
            // behind the PIN screen, so the detail reopens unchanged after the PIN is entered.
            screenManagerBus.changeScreenMessage.post(PinScreen(OldDetailScreen(it, detailContext, playCollectorData = getPlayCollectorArg())))
        }
        viewModel.displayMessageEvent.observe(viewLifecycleOwner) { SimpleMessage.display(requireActivity(), SimpleMessage.Type.ERROR, it) }
        viewModel.regularErrorEvent.observe(viewLifecycleOwner) { handleError(it, false) }
        viewModel.criticalErrorEvent.observe(viewLifecycleOwner) { handleError(it, true) }
    }

    private fun onModelLoaded(model: DetailModel) {
        progressBarManager.hide()

        // Navigates only from the empty start fragment. A later model emission, for example after
        // view recreation, would otherwise push the content detail a second time.
        if (navController.currentDestination?.id != R.id.emptyFragment) {
            return
        }

        // Every branch leads to the same content detail destination. Only a series without a
        // current episode, in a context that does not prioritize series, also gets an info
        // message.
        when (model) {
            is DetailModel.OfMovie -> navController.safeNavigate(EmptyFragmentDirections.actionEmptyFragmentToContentDetailFragment())
            is DetailModel.OfSeries -> {
                if (detailContext.prioritizeSeries) {
                    navController.safeNavigate(EmptyFragmentDirections.actionEmptyFragmentToContentDetailFragment())
                } else {
                    if (model.currentEpisode == null) {
                        onCurrentEpisodeNotAvailable()
                    } else {
                        navController.safeNavigate(EmptyFragmentDirections.actionEmptyFragmentToContentDetailFragment())
                    }
                }
            }
        }
    }

    private fun onCurrentEpisodeNotAvailable() {
        navController.safeNavigate(EmptyFragmentDirections.actionEmptyFragmentToContentDetailFragment())
        // Posted on the main bus rather than via SimpleMessage.display, so the message is shown
        // outside this fragment's view.
        mainRxBus.showSimpleMessage.post(
            SimpleMessage.Params(
                SimpleMessage.Type.INFO,
                stringProvider.tr(Translation.PROGRAM_IS_NOT_AVAILABLE_ANYMORE)
            )
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Handles only the key-down half of a back press while at least STARTED. It returns
        // popBackStack's result, which is false when the nested stack has nothing to pop, so the
        // caller can handle back itself.
        return if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            && KeyCode.from(keyCode).isBack() && event.action == KeyEvent.ACTION_DOWN
        ) {
            navController.popBackStack()
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // Lets the ViewModel release view-bound work. The binding is nulled last so nothing holds
        // the old view tree.
        viewModel.onDestroyView()
        progressBarManager.hide()
        binding = null
    }

    private fun handleError(ex: Throwable, isCritical: Boolean) {
        errorHandler.handleErrorAndShowToast(ex)
        if (isCritical) {
            // Only critical errors leave the screen; regular ones just show the toast.
            screenManagerBus.goBackMessage.post()
        }
    }

    /**
     * Reads the play collector data from arguments, if present.
     */
    private fun getPlayCollectorArg(): PlayCollectorData? {
        // Returns null when there are no arguments or the key is absent.
        return arguments?.let {
            BundleCompat.getParcelable(it, ARG_PLAY_COLLECTOR_DATA, PlayCollectorData::class.java)
        }
    }

    companion object {
        private const val ARG_DETAIL_PARCELABLE = "arg_detail_parcelable"
        private const val ARG_DETAIL_PLAY_CONTEXT = "arg_detail_play_context"
        private const val ARG_OPENED_AS_CONTENT_API = "arg_opened_as_content_api"
        private const val ARG_PLAY_COLLECTOR_DATA = "arg_play_collector_data"

        private const val PROGRESS_BAR_DELAY = 500L

        /**
         * The context is stored as its ordinal and decoded by index in onCreate, so both sides
         * depend on the enum's declaration order.
         */
        fun newInstance(
            parcelable: Parcelable?,
            detailContext: DetailContext,
            openedAsContentApi: Boolean = false,
            playCollectorData: PlayCollectorData?
        ): EventDetailFragment {
            val fragment = EventDetailFragment()

            fragment.arguments = bundleOf(
                ARG_DETAIL_PARCELABLE to parcelable,
                ARG_DETAIL_PLAY_CONTEXT to detailContext.ordinal,
                ARG_OPENED_AS_CONTENT_API to openedAsContentApi,
                ARG_PLAY_COLLECTOR_DATA to playCollectorData
            )

            return fragment
        }
    }
}
