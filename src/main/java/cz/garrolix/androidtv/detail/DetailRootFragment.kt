/*
 * Hosts a detail screen whose inner pages live in a nested NavHostFragment. It reads the content
 * id, the detail context ordinal and optional play collector data from the arguments and passes
 * them to DetailRootViewModel. It then turns the view model's LiveData into progress bar changes,
 * nested navigation, ScreenManagerBus messages and error toasts. A back key press while the
 * fragment is started pops the nested back stack.
 */
package cz.garrolix.androidtv.detail

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.leanback.app.ProgressBarManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.FragmentDetailRootBinding
import cz.garrolix.androidtv.error.ErrorHandler
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class DetailRootFragment : Hilt_DetailRootFragment(), OnKeyDownFragmentListener {

    private var binding: FragmentDetailRootBinding? = null

    private val viewModel by viewModels<DetailRootViewModel>()

    @Inject
    lateinit var mainRxBus: MainRxBus

    @Inject
    lateinit var screenManagerBus: ScreenManagerBus

    @Inject
    lateinit var errorHandler: ErrorHandler

    private val progressBarManager = ProgressBarManager()

    /**
     * Resolved on first use, without synchronization, from the child fragment manager. The cast
     * fails if the inflated layout has no NavHostFragment under nav_host_fragment.
     */
    private val navController by lazy(LazyThreadSafetyMode.NONE) {
        (childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDetailRootBinding.inflate(inflater, container, false)
        // With the 500 ms delay, the spinner appears only if loading lasts longer than that, so
        // quick loads never flash it.
        progressBarManager.setInitialDelay(PROGRESS_BAR_DELAY)
        progressBarManager.setRootView(binding!!.root)
        progressBarManager.show()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = this.arguments ?: throw IllegalArgumentException("Valid arguments missing")
        val id = arguments.getString(ARG_DETAIL_CONTENT_ID) ?: throw IllegalArgumentException("Please provide valid id argument")

        // The context travels as an ordinal, and getInt returns 0 for a missing key, so a missing
        // argument silently becomes the first entry. Only an out-of-range value throws: ordinal 5
        // with three entries gives null from getOrNull.
        val detailContext = DetailContext.entries
            .getOrNull(arguments.getInt(ARG_DETAIL_DETAIL_CONTEXT))
            ?: throw IllegalArgumentException("Please provide valid detailContext argument")

        // May be null, and is passed on to the view model and to the episodes destination as it
        // is.
        val playCollectorData = BundleCompat.getParcelable(arguments, ARG_PLAY_COLLECTOR_DATA, PlayCollectorData::class.java)

        observeData()

        viewModel.init(id, detailContext, playCollectorData)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Hiding here cancels any delayed show still pending against the view that is being
        // destroyed.
        progressBarManager.hide()
        binding = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // always handle back with Navigation Component
        return if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && KeyCode.from(keyCode).isBack() && event.action == KeyEvent.ACTION_DOWN) {
            // Returns the pop result, so when the nested stack is already at its start destination
            // the key is reported as unhandled instead of being passed to super.
            navController.popBackStack()
        } else {
            // let super handle event
            super<OnKeyDownFragmentListener>.onKeyDown(keyCode, event)
        }
    }

    private fun observeData() {

        viewModel.loadingState.observe(viewLifecycleOwner, { isLoading ->
            if (isLoading) {
                progressBarManager.show()
            } else {
                progressBarManager.hide()
            }
        })

        viewModel.goBackEvent.observe(viewLifecycleOwner, {
            // If the nested graph has nothing left to pop, the whole detail screen is left through
            // the screen manager.
            if (!navController.popBackStack()) {
                screenManagerBus.goBackMessage.post()
            }
        })

        viewModel.changeScreenEvent.observe(viewLifecycleOwner, { screen ->
            screenManagerBus.changeScreenMessage.post(screen)
        })


        viewModel.navigateEvent.observe(viewLifecycleOwner, { detailScreen ->

            when (detailScreen) {

                is DetailScreen.Episodes -> {
                    // Episodes and MoreInfo need the loaded detail, so an event that arrives
                    // before the detail content exists is dropped.
                    val detail = viewModel.detailContentState.value ?: return@observe
                    navController.safeNavigate(DetailFragmentDirections.actionDetailFragmentToEpisodesInfoFragment(detail, viewModel.detailContext, viewModel.playCollectorData))
                }

                is DetailScreen.MoreInfo -> {
                    val detail = viewModel.detailContentState.value ?: return@observe
                    navController.safeNavigate(DetailFragmentDirections.actionDetailFragmentToMoreInfoFragment(detail))
                }

                is DetailScreen.SimilarShows -> navController.safeNavigate(DetailFragmentDirections.actionDetailFragmentToSimilarContentFragment(detailScreen.id))

            }

        })


        // When shouldFinish is set, the go-back message is posted before the toast, and the toast
        // is shown in both cases.
        viewModel.errorEvent.observe(viewLifecycleOwner, { (message, shouldFinish) ->
            if (shouldFinish) screenManagerBus.goBackMessage.post()
            errorHandler.showErrorToast(message)
        })
    }


    companion object {
        private const val ARG_DETAIL_CONTENT_ID = "arg.detail.content_id"
        private const val ARG_DETAIL_DETAIL_CONTEXT = "arg.detail.detail_context"
        private const val ARG_PLAY_COLLECTOR_DATA = "arg.detail.play_collector_data"
        private const val PROGRESS_BAR_DELAY = 500L

        /**
         * The context is stored by ordinal, so reordering the DetailContext entries changes what
         * existing argument bundles resolve to in onViewCreated.
         */
        fun newInstance(id: String, detailContext: DetailContext, playCollectorData: PlayCollectorData?) : DetailRootFragment = DetailRootFragment().apply { arguments = bundleOf(
            ARG_DETAIL_CONTENT_ID to id,
            ARG_DETAIL_DETAIL_CONTEXT to detailContext.ordinal,
            ARG_PLAY_COLLECTOR_DATA to playCollectorData
        )}
    }

}
