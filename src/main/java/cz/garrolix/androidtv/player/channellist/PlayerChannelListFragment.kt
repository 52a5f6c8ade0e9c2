/*
 * Shows a channel list that slides in over the player. The outer fragment sizes two containers to
 * a pixel width taken from dynamicLayoutUtil, embeds an inner one-column grid fragment, and
 * animates that inner container in or out, checking and updating a PlayerChannelListState that the
 * caller passes in. Both fragments share one PlayerChannelListViewModel scoped to the outer
 * fragment, which the inner fragment finds in onAttach by walking up its parent fragments.
 * Playback changes, channel up/down and numeric input enter through the outer fragment's public
 * methods and go to the view model. The view model answers with LiveData events that the inner
 * fragment turns into grid selection changes, and a clicked channel goes back to the caller as a
 * fragment result under RESULT_KEY.
 */
package cz.garrolix.androidtv.player.channellist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.math.MathUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import cz.garrolix.android.common.extensions.setInvisible
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentPlayerChannelListBinding
import cz.garrolix.androidtv.util.DynamicLayoutUtil
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class PlayerChannelListFragment : Hilt_PlayerChannelListFragment() {
    @Inject
    lateinit var dynamicLayoutUtil: DynamicLayoutUtil

    private val viewModel: PlayerChannelListViewModel by viewModels()
    private var binding: FragmentPlayerChannelListBinding? = null
    /**
     * Pixel width read once in onCreate. It sets the width of both containers and the slide
     * distance, so a full slide moves the list exactly its own width off screen. It stays 0 until
     * onCreate runs.
     */
    private var channelListWidth = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, whose layout params read this value.
        channelListWidth = dynamicLayoutUtil.channelListWidthPx
        viewModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigning layoutParams back makes each view use the changed width.
        val binding = FragmentPlayerChannelListBinding.inflate(inflater, container, false).apply {
            with(playerChannelListContainer) {
                val params = layoutParams
                params.width = channelListWidth
                layoutParams = params
            }
            with(innerContainer) {
                val params = layoutParams
                params.width = channelListWidth
                layoutParams = params
            }
        }
        // Kept so startChannelListAnimation can reach innerContainer. It is null outside the view
        // lifetime.
        this.binding = binding
        // Added through childFragmentManager so the inner fragment is a descendant of this one,
        // which its onAttach lookup requires.
        childFragmentManager.setInnerFragment(
            R.id.inner_container, PlayerChannelListInnerFragment()
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    private fun observeData() {
        // The result bundle carries the clicked item's channel under RESULT_ITEM_KEY.
        viewModel.itemClickedEvent.observe(viewLifecycleOwner) {
            setFragmentResult(
                RESULT_KEY,
                bundleOf(
                    RESULT_ITEM_KEY to it.channel
                )
            )
        }
    }

    fun onCurrentPlaybackChanged(playback: Playback?) {
        viewModel.changeCurrentChannel(playback)
    }

    /**
     * Returns true only when an animation was started. The guard rejects every call while a
     * transition runs, a show while the list is not allowed or already displayed, and a hide while
     * it is not displayed. For example, displayed=true, transitioning=false and show=false passes
     * the guard and starts a hide.
     */
    fun startChannelListAnimation(state: PlayerChannelListState, show: Boolean): Boolean {
        val localBinding = binding ?: return false
        val innerContainer: ViewGroup = localBinding.innerContainer
        if (state.isTransitioning || (show && (!state.isAllowed || state.isDisplayed)) || (!show && !state.isDisplayed)) {
            return false
        }

        // Slide the inner container in or out
        innerContainer.animation?.cancel()
        // With a width of 400 px, showing slides x from -400 to 0 and hiding slides it from 0 to
        // -400.
        val animation: TranslateAnimation = if (show) {
            TranslateAnimation(
                -channelListWidth.toFloat(), 0f, 0f, 0f
            )
        } else {
            TranslateAnimation(
                0f, -channelListWidth.toFloat(), 0f, 0f
            )
        }
        animation.interpolator = LinearInterpolator()
        animation.duration = CHANNEL_LIST_ANIMATION_DURATION
        // Keeps the final offset after the slide ends, so a hidden list stays off screen until
        // onAnimationEnd sets it to GONE.
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation) {
                innerContainer.setVisible()
                if (show) {
                    innerContainer.requestFocus()
                    viewModel.onShowChannelList()
                }
            }

            override fun onAnimationEnd(anim: Animation) {
                // The state flags change only here, so calls made during the slide are rejected by
                // the guard above.
                state.isTransitioning = false
                state.isDisplayed = show
                innerContainer.visibility = if (show) View.VISIBLE else View.GONE
            }

            override fun onAnimationRepeat(anim: Animation) {
                // Ignore
            }
        })
        // Set before the animation starts so a second call is refused at once.
        state.isTransitioning = true
        if (show) {
            // Kept invisible until onAnimationStart makes it visible.
            innerContainer.setInvisible()
        }
        innerContainer.startAnimation(animation)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, startChannelListAnimation returns false until a new view is created.
        binding = null
    }

    /**
     * Returns whether the press was handled. When the list is neither fully nor partially visible,
     * the view model is not told and the method returns false.
     */
    fun onChannelUpDownPressed(
        state: PlayerChannelListState,
        isUp: Boolean
    ): Boolean {
        // We only support channel change when the channel list is visible (or partially visible)
        if (state.isFullyOrPartiallyVisible) {
            viewModel.onChannelUpDownPressed(isUp)
            return true
        }
        return false
    }

    fun onNumericDialogInvoked(
        state: PlayerChannelListState,
        number: Int
    ): Boolean {
        // Same visibility rule as onChannelUpDownPressed. Numbers are ignored while the list is
        // hidden.
        if (state.isFullyOrPartiallyVisible) {
            viewModel.onNumericDialogInvoked(number)
            return true
        }
        return false
    }

    @AndroidEntryPoint
    class PlayerChannelListInnerFragment : Hilt_PlayerChannelListFragment_PlayerChannelListInnerFragment<PlayerChannelListAdapter>() {
        @Inject
        lateinit var channelListAdapter: PlayerChannelListAdapter

        @Inject
        lateinit var channelPositions: ChannelPositions

        @Inject
        override lateinit var stringProvider: StringProvider

        override fun getItemSpacing(): LeanbackGridItemSpacing =
            LeanbackGridItemSpacing(R.dimen.zero, R.dimen.zero)
        override fun getContentPadding(): LeanbackDimenPadding =
            LeanbackDimenPadding.zero()
        private lateinit var viewModel: PlayerChannelListViewModel
        private val disposables = CompositeDisposable()

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // Walk up the fragment hierarchy to the hosting PlayerChannelListFragment
            val parent = generateSequence<Fragment>(this) { it.parentFragment }
                .filterIsInstance<PlayerChannelListFragment>()
                .firstOrNull()
                ?: throw IllegalStateException(
                    "Parent PlayerChannelListFragment of ${javaClass.simpleName} does not exist"
                )
            // Scoping to the parent returns the same view model instance that the outer fragment's
            // viewModels() uses. If no ancestor is a PlayerChannelListFragment, the lookup above
            // throws.
            viewModel = ViewModelProvider(parent).get(PlayerChannelListViewModel::class.java)
        }

        override fun createAdapter(): PlayerChannelListAdapter {
            return channelListAdapter
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()
        }

        private fun observeData() {
            // Each new list hides the progress bar and replaces the adapter contents.
            viewModel.items.observe(viewLifecycleOwner) {
                progressBarManager.hide()
                gridAdapter.update(it)
            }
            viewModel.selectChannel.observe(viewLifecycleOwner) { item ->
                Rx.postToUI(
                    {
                        // If no row's channel id equals the item's id, for example when item is
                        // null, the selection stays unchanged.
                        val index = gridAdapter.indexOf { it.channel.id == item?.id }
                        if (index != null) {
                            gridView?.selectedPosition = index
                        }
                    }, disposables
                )
            }
            // Redraws the current rows without supplying a new list.
            viewModel.updateTick.observe(viewLifecycleOwner) { gridAdapter.notifyDataChanged() }
            viewModel.adjacentPageEvent.observe(viewLifecycleOwner) { isUp: Boolean -> jumpToAdjacentPage(isUp) }
            viewModel.numericKeyEvent.observe(viewLifecycleOwner) { number ->
                jumpToNumber(
                    number
                )
            }
        }

        override fun areRoundedCornersEnabled(): Boolean {
            return false
        }

        override fun getNumberOfColumns(): Int {
            return 1
        }

        override fun onGridViewBound(gridView: VerticalGridView) {
            gridView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself on the first layout change, so the padding is
                    // set only once. Horizontal padding is kept, and top and bottom both get the
                    // same margin.
                    v.removeOnLayoutChangeListener(this)
                    val padding = resources.getDimensionPixelSize(
                        R.dimen.player_channel_list_vertical_margin
                    )
                    gridView.setPadding(
                        gridView.paddingLeft, padding,
                        gridView.paddingRight, padding
                    )
                }
            })
        }

        override fun setupOnItemViewClickedListener(): OnItemViewClickedListener? {
            return OnItemViewClickedListener { _, item, _, _ ->
                if (item is LivePlayable) {
                    viewModel.onItemClicked(item)
                }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // The view model is told before the posted selection work is cleared.
            viewModel.onDestroyView()
            disposables.clear()
        }

        private fun jumpToAdjacentPage(isUp: Boolean) {
            // Events that arrive before the fragment is started, or after it has stopped, are
            // ignored.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                val selectedPosition = gridView?.selectedPosition ?: return
                val lastPosition = gridAdapter.size() - 1
                // Moves seven rows per press, clamped to the list. For example, from row 3, up
                // gives -4, which clamps to 0. With 10 rows, down from row 5 gives 12, which
                // clamps to 9.
                val skipAmount = (if (isUp) -1 else 1) * 7
                gridView?.selectedPosition = MathUtils.clamp(selectedPosition + skipAmount, 0, lastPosition)
            }
        }

        private fun jumpToNumber(number: Int) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Picks the first row whose channel maps to this number in channelPositions. If
                // none matches, the selection stays where it is.
                val position = gridAdapter.indexOf { channelPositions.getPosition(it.channel) == number }
                if (position != null) {
                    gridView?.selectedPosition = position
                }
            }
        }
    }

    companion object {
        const val RESULT_KEY = "player_channel_list_click_result"
        const val RESULT_ITEM_KEY = "player_channel_list_clicked_channel"
        /**
         * Duration in milliseconds, used for both the show and hide slides.
         */
        private const val CHANNEL_LIST_ANIMATION_DURATION = 200L
    }
}
