/*
 * Shows a profile's favorite-channel picker on TV. The outer fragment starts loading for the
 * profile id from its navigation arguments, then hosts a channel grid and a button column as child
 * fragments. Both children walk up their parent chain to this fragment and take the same
 * ProfileChannelPickerViewModel from it. Channel selection, button state, freeze events and errors
 * therefore all pass through that one view model. A back key press goes to finishPicking instead
 * of the default key handling.
 */
package cz.garrolix.androidtv.profile.channels

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButtonsFragment
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentProfileChannelPickerBinding
import cz.garrolix.androidtv.error.ErrorHandler
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.util.KeyCode
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProfileChannelPickerFragment : Hilt_ProfileChannelPickerFragment(),
    OnKeyDownFragmentListener {

    /**
     * Supplies the profileId passed to the view model in onCreate.
     */
    private val args: ProfileChannelPickerFragmentArgs by navArgs()

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentProfileChannelPickerBinding? = null

    /**
     * Owned by this fragment; the child fragments reach the same instance through
     * ViewModelProvider(parent).
     */
    private val viewModel: ProfileChannelPickerViewModel by viewModels()

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    @AndroidEntryPoint
    class GridFragment : Hilt_ProfileChannelPickerFragment_GridFragment<ProfileChannelPickerChannelAdapter>() {
        @Inject
        lateinit var channelPickerAdapter: ProfileChannelPickerChannelAdapter

        @Inject
        override lateinit var stringProvider: StringProvider

        /**
         * Assigned in onAttach, which runs before onViewCreated, so it is ready when observeData
         * and the click listener use it.
         */
        private lateinit var viewModel: ProfileChannelPickerViewModel

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // shares the view model of the enclosing picker fragment
            val parent = generateSequence<Fragment>(this) { it.parentFragment }
                .filterIsInstance<ProfileChannelPickerFragment>()
                .firstOrNull()
                ?: throw IllegalStateException("Parent ProfileChannelPickerFragment of ${this::class.java.simpleName} does not exist")
            // Using the found parent as the owner with the default key returns the instance the
            // parent made through viewModels(), not a new one.
            viewModel = ViewModelProvider(parent).get(ProfileChannelPickerViewModel::class.java)
        }

        override fun createAdapter(): ProfileChannelPickerChannelAdapter {
            return channelPickerAdapter
        }

        override fun getContentPadding(): LeanbackDimenPadding {
            return LeanbackDimenPadding.equal(R.dimen.channel_picker_grid_padding)
        }

        override fun getItemSpacing(): LeanbackGridItemSpacing {
            return LeanbackGridItemSpacing(
                R.dimen.channel_picker_item_spacing_vertical,
                R.dimen.channel_picker_item_spacing_horizontal
            )
        }

        override fun getNumberOfColumns(): Int {
            return 4
        }

        override fun onGridViewBound(gridView: VerticalGridView) {
            // The cast only works while the grid sits in a FrameLayout, and any other parent
            // layout throws a ClassCastException here; setting the params back applies the new
            // gravity.
            val layoutParams = gridView.layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = Gravity.START
            gridView.layoutParams = layoutParams
        }

        override fun setupOnItemViewClickedListener(): OnItemViewClickedListener {
            // Clicks on items that are not a Channel are ignored. The adapter's result after the
            // toggle is passed on whole, so the view model always holds the grid's latest
            // selection.
            return OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
                if (item is Channel) {
                    val selectedChoosableChannels = gridAdapter.toggleSelectChannel(item)
                    viewModel.onSelectionUpdated(selectedChoosableChannels)
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()
        }

        private fun observeData() {
            viewModel.channels.observe(viewLifecycleOwner) {
                // Hidden on every emission, so the first channel list ends the loading state and
                // later lists only replace the grid content.
                progressBarManager.hide()
                gridAdapter.update(it)
            }
        }
    }

    /**
     * Single centered column of action buttons whose list and frozen state come from the shared
     * view model.
     */
    class ButtonsFragment : RectangleButtonsFragment() {

        private lateinit var viewModel: ProfileChannelPickerViewModel

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // shares the view model of the enclosing picker fragment
            val parent = generateSequence<Fragment>(this) { it.parentFragment }
                .filterIsInstance<ProfileChannelPickerFragment>()
                .firstOrNull()
                ?: throw IllegalStateException("Parent ProfileChannelPickerFragment of ${this::class.java.simpleName} does not exist")
            viewModel = ViewModelProvider(parent).get(ProfileChannelPickerViewModel::class.java)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()
        }

        private fun observeData() {
            viewModel.buttons.observe(viewLifecycleOwner) {
                gridAdapter.update(it)
            }

            // A freeze event carries the button to freeze, while an unfreeze event carries no
            // payload and is handed to unfreezeButtons as is.
            viewModel.freezeButtonEvent.observe(viewLifecycleOwner) {
                gridAdapter.freezeButton(it)
            }
            viewModel.unfreezeButtonsEvent.observe(viewLifecycleOwner) {
                gridAdapter.unfreezeButtons()
            }
        }

        override fun createAdapter(): ProfileChannelPickerButtonAdapter {
            // A new adapter is made on each call, unlike the injected adapter in GridFragment.
            return ProfileChannelPickerButtonAdapter()
        }

        override fun getItemSpacing(): LeanbackGridItemSpacing {
            // Only the first spacing is set; the second is zero because a single column has no
            // horizontal neighbours.
            return LeanbackGridItemSpacing(
                R.dimen.channel_picker_button_spacing,
                R.dimen.zero,
            )
        }

        override fun getNumberOfColumns(): Int {
            return 1
        }

        override fun onGridViewBound(gridView: VerticalGridView) {
            val layoutParams = gridView.layoutParams as FrameLayout.LayoutParams
            // Wrapping the width and centering makes the column only as wide as its buttons, in
            // the middle of its container.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            gridView.layoutParams = layoutParams
        }

        override fun setupOnItemViewClickedListener(): OnItemViewClickedListener {
            return OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
                if (item is RectangleButton) {
                    // disabled or frozen buttons ignore clicks
                    if (item.enabled && !item.frozen) {
                        item.click()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate rather than onCreateView, so a view recreated from the back stack
        // does not start another load.
        viewModel.load(args.profileId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here; the fragment manager adds the returned view to the
        // container.
        val binding = FragmentProfileChannelPickerBinding.inflate(inflater, container, false)
        this.binding = binding

        binding.title.text = stringProvider.translate(Translation.FAVORITE_CHANNELS)
        binding.titleDetail.text = stringProvider.translate(Translation.PROFILE_CHOOSE_CHANNELS)

        // Both children go into containers of the layout just inflated, so this must come after
        // the binding is created.
        childFragmentManager.setInnerFragment(R.id.channelsContainer, GridFragment())
        childFragmentManager.setInnerFragment(R.id.buttonsInnerContainer, ButtonsFragment())

        return binding.root
    }

    override fun onDestroyView() {
        // The binding is dropped before super so it no longer holds views once the view is
        // destroyed.
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeData()
    }

    private fun observeData() {
        // Tied to the view lifecycle, so errors become toasts only while the view exists.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            errorHandler.handleErrorAndShowToast(it)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the down action is handled. For a back press, the down event calls finishPicking
        // and returns true, and the up event falls through to super.
        if (event.action == KeyEvent.ACTION_DOWN) {
            val key = KeyCode.from(keyCode)
            if (key.isBack()) {
                viewModel.finishPicking()
                return true
            }
        }

        // Every key other than back, and every non-down action, gets the default handling.
        return super.onKeyDown(keyCode, event)
    }
}
