/*
 * Shows a PIN check in front of a chosen target. newInstance stores a Target in the arguments
 * bundle. onViewCreated reads it back and sends the child NavHostFragment from its empty start
 * destination to the PIN dialog with the matching dialog type. While the fragment is started, back
 * pops the child back stack and digit keys are posted as numbers on MainRxBus. Channel up/down on
 * a live player target asks PinRootViewModel for the adjacent channel, and its loaded event makes
 * the fragment post a new PlayerScreen through ScreenManagerBus.
 */
package cz.garrolix.androidtv.profile.pin_dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.common.util.PreviousOrNext
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.FragmentPinRootBinding
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.main.screenmanager.Screen
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.DetailScreen
import cz.garrolix.androidtv.main.screenmanager.screen.OldDetailScreen
import cz.garrolix.androidtv.main.screenmanager.screen.PlayerScreen
import cz.garrolix.androidtv.player.PlayerFragment
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Hosts the PIN dialog navigation for a target section or app screen and handles key events while it is shown.
 */
@AndroidEntryPoint
class PinRootFragment : Hilt_PinRootFragment(), OnKeyDownFragmentListener {

    @Parcelize
    sealed class Target : Parcelable {
        class Section(val section: MenuSection.Type) : Target()
        /**
         * The screen is open so each subclass can narrow it to one concrete screen type, which
         * onChannelUpDownPressed relies on when it reads a Player.
         */
        sealed class AppScreen(open val screen: @RawValue Screen<*>) : Target() {
            @Parcelize
            class Player(override val screen: PlayerScreen) : AppScreen(screen)
            @Parcelize
            class Detail(override val screen: DetailScreen) : AppScreen(screen)
            @Parcelize
            class OldDetail(override val screen: OldDetailScreen) : AppScreen(screen)
        }
    }

    @Inject
    lateinit var mainRxBus: MainRxBus
    @Inject
    lateinit var screenManagerBus: ScreenManagerBus
    @Inject
    lateinit var playableFactory: PlayableFactory

    private val viewModel by viewModels<PinRootViewModel>()
    /**
     * Lazy because the NavHostFragment only exists after the layout is inflated; reading this
     * before onCreateView makes the non-null cast throw.
     */
    private val navController by lazy {
        (childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentPinRootBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()

        // A missing bundle or missing entry gives null here, which falls through to the else
        // branch and throws.
        val targetArg = arguments?.let { BundleCompat.getParcelable(it, TARGET_ARG, Target::class.java) }

        // Sections are guarded by the child PIN, app screens by the parental PIN.
        when (targetArg) {
            is Target.Section -> {
                // The section target is passed as the second positional argument of the generated
                // directions.
                navController.safeNavigate(
                    EmptyFragmentDirections.actionEmptyFragmentToPinDialogFragment(
                        PinDialogType.CHECK_CHILD_PIN,
                        targetArg))
            }
            is Target.AppScreen -> {
                // The app screen goes in the argument named openScreenOnSuccess instead of the
                // positional slot used for sections.
                navController.safeNavigate(
                    EmptyFragmentDirections.actionEmptyFragmentToPinDialogFragment(
                        PinDialogType.CHECK_PARENTAL_PIN,
                        openScreenOnSuccess = targetArg))
            }
            else -> {
                throw IllegalArgumentException("Unknown target argument type.")
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only down events while at least STARTED are handled; everything else goes to the
        // listener's default handling.
        return if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && event.action == KeyEvent.ACTION_DOWN) {
            val key = KeyCode.from(keyCode)
            if (key.isBack()) {
                // The result of popBackStack is returned, so back is reported as consumed only
                // when an entry was actually popped.
                navController.popBackStack()
            } else if (key.isNumber()) {
                // Subtracting KEYCODE_0 turns a digit key into its value, e.g. KEYCODE_7 (14)
                // minus KEYCODE_0 (7) gives 7.
                mainRxBus.numberPressedMessage.post(key.keyCode - KeyEvent.KEYCODE_0)
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Loads the adjacent channel on Channel UP/DOWN key presses only when
     * the target is a player with live playable content.
     *
     * @return always true, the event is consumed.
     */
    override fun onChannelUpDownPressed(isUp: Boolean): Boolean {
        // Every early exit still returns true, so channel keys never pass through while this
        // fragment is shown.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return true
        val args = arguments ?: return true
        // Only a Player target yields a screen here; section and detail targets stop at this line.
        val playerContent = BundleCompat.getParcelable(args, TARGET_ARG, Target.AppScreen.Player::class.java) ?: return true
        val playableParcelable = playerContent.screen.playable ?: return true
        val playable = playableFactory.fromPlayableParcelable(playableParcelable)
        if (playable !is LivePlayable) return true
        // isUp is treated as "next", so channel up loads the following channel and channel down
        // the previous one.
        viewModel.loadAdjacentChannel(playable.channel, PreviousOrNext.fromIsNext(isUp))
        return true //consume event
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // re-added on each onViewCreated.
        viewModel.adjacentChannelLoadedEvent.observe(viewLifecycleOwner) { channel ->
            onAdjacentChannelLoaded(channel)
        }
    }

    private fun onAdjacentChannelLoaded(channel: Channel) {
        // Builds a live playable for the loaded channel and records the play as started from the
        // channel list with that channel's id.
        screenManagerBus.changeScreenMessage.post(
            PlayerScreen(
                PlayerFragment.Arguments(
                    playableFactory.createLivePlayable(channel),
                    PlayContext.BROADCAST_EVENT,
                    250L,
                    PlayCollectorData.SourcePlayCollectorData(
                        SourcePlay.CHANNEL_LIST,
                        channel.id,
                    )
                )
            )
        )
    }

    companion object {
        private const val TARGET_ARG = "target.arg"

        /**
         * The only place that stores the target under TARGET_ARG; creating the fragment any other
         * way leaves onViewCreated with no target, and it throws.
         */
        fun newInstance(target: Target): PinRootFragment {
            return PinRootFragment().apply {
                arguments = bundleOf(
                    TARGET_ARG to target
                )
            }
        }
    }
}
