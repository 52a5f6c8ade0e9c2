/*
 * Hosts a two-pane notifications screen with a message list and a message detail, each in its own
 * child fragment, and passes the opening arguments to the view model's initial load. The view
 * model drives the screen through observed events: list gradients, the empty state, focusing the
 * detail and opening a QR code screen. Focus rules are enforced at the root layout's focus search
 * and at the content container's child-focus callback, which shadows whichever pane lacks focus
 * and stores the focused pane's id in the view model. A centre key press on the detail pane is
 * forwarded to the view model.
 */
package cz.garrolix.androidtv.marketing_messages

import android.os.Build
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.ui.FragmentScreenshotUtil
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.FragmentMarketingMessagesBinding
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.main.menu.MenuBridge
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.QrCodeDetailScreen
import cz.garrolix.androidtv.marketing_messages.fragment.MessageDetailFragment
import cz.garrolix.androidtv.marketing_messages.fragment.MessageListFragment
import cz.garrolix.androidtv.pvr.PvrRootFrameLayout
import cz.garrolix.androidtv.util.KeyCode
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MarketingMessagesFragment : Hilt_MarketingMessagesFragment(), MenuBridge, OnKeyDownFragmentListener {

    companion object {
        private const val ARG_MESSAGE_ID = "arg.message_id"
        private const val ARG_SOURCE_SCREEN = "arg.message_source_screen"
        /**
         * A null messageId is stored as a null entry, and Bundle.getLong falls back to 0 for it,
         * so the view model receives 0 rather than null in that case.
         */
        fun newInstance(
            messageId: Long? = null,
            sourceScreen: SourcePlay = SourcePlay.MARKETING_MESSAGE
        ): MarketingMessagesFragment {
            return MarketingMessagesFragment().apply {
                arguments = bundleOf(ARG_MESSAGE_ID to messageId, ARG_SOURCE_SCREEN to sourceScreen)
            }
        }
    }

    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var screenManagerBus: ScreenManagerBus
    @Inject lateinit var fragmentScreenshotUtil: FragmentScreenshotUtil

    private val viewModel by viewModels<MarketingMessagesViewModel>()
    /**
     * Holds a value only between onCreateView and onDestroyView, so every later use goes through a
     * null check.
     */
    private var binding: FragmentMarketingMessagesBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMarketingMessagesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return
        setTranslations(binding)
        childFragmentManager.setInnerFragment(R.id.listContainer, MessageListFragment())
        childFragmentManager.setInnerFragment(R.id.detailContainer, MessageDetailFragment())
        setupFocusSearch(binding)
        setupZoneShadow()
        observeData(binding)
        // API 33 adds a type-checked getSerializable; older versions need the untyped call plus a
        // safe cast. A missing or wrong-typed value falls back to MARKETING_MESSAGE.
        val sourceScreen = (if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getSerializable(ARG_SOURCE_SCREEN, SourcePlay::class.java)
        } else {
            arguments?.getSerializable(ARG_SOURCE_SCREEN) as? SourcePlay
        }) ?: SourcePlay.MARKETING_MESSAGE
        val messageId = arguments?.getLong(ARG_MESSAGE_ID)
        // Runs last, after the observers are attached, so the view model's first emissions reach
        // the UI.
        viewModel.initLoad(sourceScreen, messageId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only when returning from the QR code screen.
        viewModel.onQrCodeClosed()
    }

    private fun observeData(binding: FragmentMarketingMessagesBinding) {
        viewModel.showQrCodeDetailScreenEvent.observe(viewLifecycleOwner) {
            // The fragment's own lifecycleScope is used, not the view's, so posting the screen
            // change is not cancelled if the view is destroyed first. The screenshot is taken
            // before the screen changes, while this fragment is still shown.
            lifecycleScope.launch {
                fragmentScreenshotUtil.takeAndSaveScreenshot(this@MarketingMessagesFragment)
                screenManagerBus.changeScreenMessage.post(QrCodeDetailScreen(it))
            }
        }
        viewModel.toggleTopListGradientEvent.observe(viewLifecycleOwner) {
            binding.listContainerGradientTop.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.toggleBottomListGradientEvent.observe(viewLifecycleOwner) {
            binding.listContainerGradientBottom.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.emptyState.observe(viewLifecycleOwner, this::toggleEmptyNotificationsState)
        viewModel.focusDetailEvent.observe(viewLifecycleOwner) {
            focusDetailContainer()
        }
    }

    private fun setTranslations(binding: FragmentMarketingMessagesBinding) {
        binding.title.text = tr(stringProvider, Translation.NOTIFICATIONS_TITLE)
        binding.emptyListStateText.text = tr(stringProvider, Translation.NO_NOTIFICATIONS)
    }

    private fun toggleEmptyNotificationsState(showEmptyState: Boolean) {
        binding?.emptyListStateText?.visibility = if (showEmptyState) View.VISIBLE else View.GONE
        binding?.emptyDetailStateIcon?.visibility = if (showEmptyState) View.VISIBLE else View.GONE
        binding?.emptyDetailStateIconBackground?.visibility = if (showEmptyState) View.VISIBLE else View.GONE
    }

    override fun onMenuFocused() {
        setupZoneShadow()
    }

    override fun onFocusSearchFromMenu(): View? {
        return binding?.listContainer
    }

    override fun willMenuOpenOnFocusLeftEdge(): Boolean {
        return true
    }

    /**
     * The centre key is forwarded only while the detail pane holds focus. The event is not
     * consumed here; the result always comes from the interface's default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (KeyCode.from(keyCode).isCenter() && viewModel.isDetailFocused()) {
            viewModel.detailConfirmPressed()
        }
        return super<OnKeyDownFragmentListener>.onKeyDown(keyCode, event)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private val messageDetailFragment: MessageDetailFragment?
        get() = childFragmentManager.findFragmentById(R.id.detailContainer) as? MessageDetailFragment

    private fun setupFocusSearch(binding: FragmentMarketingMessagesBinding) {
        // The callback returns either a chosen view or a Super marker that defers to
        // PvrRootFrameLayout's own search.
        binding.root.onFocusSearch = { focused, direction ->
            when {
                // Searching only inside detailContainer keeps an upward move within the detail
                // pane; if nothing lies above, the Value holds null.
                binding.detailContainer.hasFocus() && direction == View.FOCUS_UP -> {
                    val nextFocusView = FocusFinder.getInstance()
                        .findNextFocus(binding.detailContainer, focused, direction)
                    PvrRootFrameLayout.FocusSearch.Value(nextFocusView)
                }
                // Moving left from the list falls through to the default search, matching
                // willMenuOpenOnFocusLeftEdge returning true.
                binding.listContainer.hasFocus() && direction == View.FOCUS_LEFT -> {
                    PvrRootFrameLayout.FocusSearch.Super()
                }
                else -> {
                    val nextFocusView = FocusFinder.getInstance()
                        .findNextFocus(binding.root, focused, direction)
                    PvrRootFrameLayout.FocusSearch.Value(nextFocusView)
                }
            }
        }
    }

    /**
     * Called from onViewCreated and again from onMenuFocused. Each call replaces the listener and
     * resets both panes to shadowed until one of them takes focus.
     */
    private fun setupZoneShadow() {
        val binding = this.binding ?: return
        // Shadow the zone that doesn't hold the focus
        binding.content.onRequestChildFocusListener = { child, _ ->
            when (child?.id) {
                R.id.listContainer -> {
                    viewModel.focusedContentId = R.id.listContainer
                    binding.listContainer.fullyVisible()
                    messageDetailFragment?.fullyShadowed()
                    // Focus is requested on the list container itself, so a list item gaining
                    // focus still ends with focus on the container.
                    focusListContainer()
                }
                R.id.detailContainer -> {
                    viewModel.focusedContentId = R.id.detailContainer
                    binding.listContainer.fullyShadowed()
                    messageDetailFragment?.fullyVisible()
                }
            }
            false
        }
        binding.listContainer.fullyShadowed()
        messageDetailFragment?.fullyShadowed()
    }

    private fun focusListContainer() {
        binding?.listContainer?.requestFocus()
    }

    private fun focusDetailContainer() {
        binding?.detailContainer?.requestFocus()
    }

}
