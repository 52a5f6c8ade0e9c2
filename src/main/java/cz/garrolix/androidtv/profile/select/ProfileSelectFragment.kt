/*
 * Shows a profile chooser made of a translated title, an inner leanback grid of profile items and
 * an edit button that floats over the row. Both fragments share one ProfileSelectViewModel,
 * because the inner grid looks it up through the enclosing ProfileSelectFragment in onAttach and
 * throws if there is none. A selection in the grid is written to lastSelectedItem, and the outer
 * fragment uses it to line the edit button up horizontally with the selected existing profile.
 * Left and right key presses on the edit button fire view-model events that the grid turns into
 * selection moves.
 */
package cz.garrolix.androidtv.profile.select

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.android.repository.profile.ProfileManager
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentProfileSelectBinding
import cz.garrolix.androidtv.error.ErrorHandler
import cz.garrolix.androidtv.util.StandardKeyCode
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.max

@AndroidEntryPoint
class ProfileSelectFragment :
    Hilt_ProfileSelectFragment() {

    @Inject
    lateinit var stringProvider: StringProvider

    private val viewModel by viewModels<ProfileSelectViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroyView, so observer callbacks that arrive late see
     * null and return early instead of touching a destroyed view.
     */
    private var binding: FragmentProfileSelectBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val localBinding = FragmentProfileSelectBinding.inflate(inflater, container, false)
        binding = localBinding

        localBinding.title.text = stringProvider.translate(Translation.CHOOSE_PROFILE)
        // The grid is added through childFragmentManager, so its parentFragment chain reaches this
        // fragment, which ProfileSelectGridFragment.onAttach depends on.
        setInnerFragment(
            fragmentManager = childFragmentManager,
            frameLayoutId = R.id.profileContainer,
            fragment = ProfileSelectGridFragment()
        )

        setupEditButton(localBinding)

        return localBinding.root
    }

    private fun setupEditButton(binding: FragmentProfileSelectBinding) {
        val editButton = binding.editButton
        // The button starts hidden and only appears once lastSelectedItem delivers an existing
        // profile whose position can be computed.
        editButton.setGone()
        editButton.binding.root.updateLayoutParams<ViewGroup.LayoutParams> { width = MATCH_PARENT }
        // Only ACTION_DOWN left and right presses are consumed and forwarded as select-previous
        // and select-next events. Every other key or action returns false and stays unconsumed.
        editButton.bind(EditButton { event, key ->
            when {
                event.action == KeyEvent.ACTION_DOWN && key.isLeft() -> {
                    viewModel.selectPreviousProfileEvent.call()
                    true
                }
                event.action == KeyEvent.ACTION_DOWN && key.isRight() -> {
                    viewModel.selectNextProfileEvent.call()
                    true
                }
                else -> false
            }
        })
        editButton.transformToTextWithLeftIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun observeData() {
        // lastSelectedItem is filled by the grid's selection listener, so each focus move in the
        // grid repositions the button.
        viewModel.lastSelectedItem.observe(viewLifecycleOwner, ::updateEditButton)
        viewModel.requestEditButtonFocusEvent.observe(viewLifecycleOwner) {
            binding?.editButton?.requestFocus()
        }
    }

    /**
     * NewProfile hides the button, and an existing profile shows it only when an offset can be
     * computed. The click listener is replaced on every selection so that it always edits the
     * profile selected most recently.
     */
    private fun updateEditButton(item: ProfileItemWrapper) {
        val localBinding = binding ?: return

        val editButton = localBinding.editButton

        if (item is ProfileItemWrapper.ExistingProfile) {
            val iconCenterOffset = computeEditButtonX(item)
            if (iconCenterOffset != null) {
                editButton.setVisible()
                editButton.updateLayoutParams<ViewGroup.LayoutParams> { editButton.x = iconCenterOffset.toFloat() }
                editButton.setOnClickListener {
                    goToEditProfileScreen(item.profile)
                }
            } else {
                editButton.setGone()
            }
        } else if (item is ProfileItemWrapper.NewProfile) {
            editButton.setGone()
        }
    }

    private fun goToEditProfileScreen(profile: Profile) {
        safeNavigate(
            ProfileSelectFragmentDirections.actionProfileSelectFragmentToProfileEditFragment(
                isUserPinSet = viewModel.isUserPinSet, profile = profile
            )
        )
    }

    // Horizontal position of the given item inside the centered profile row
    private fun computeEditButtonX(item: ProfileItemWrapper): Int? {
        val localBinding = binding ?: return null
        val itemCount = viewModel.items.value?.size ?: return null
        val itemWidth = resources.getDimensionPixelSize(R.dimen.profile_item_width)
        val itemSpacing = resources.getDimensionPixelSize(R.dimen.profiles_select_profile_item_spacing)
        // Treats all items as one row. For example, with an item width of 200, a spacing of 20 and
        // 3 items, gridWidth is 600 + 40 = 640.
        val gridWidth = itemWidth * itemCount + itemSpacing * max(0, itemCount - 1)

        val itemPosition = viewModel.items.value?.indexOf(item) ?: return null
        // Returns null when indexOf gives -1 because the item is not in the current list.
        if (itemPosition < 0) return null

        // Assumes the row is centered in the root. For example, a root of width 1000 gives (1000 -
        // 640) / 2 = 180, and index 2 then gives 180 + 400 + 40 = 620, the left edge of that item.
        val gridOffset = (localBinding.root.width - gridWidth) / 2
        return gridOffset + itemWidth * itemPosition + itemSpacing * itemPosition
    }

    @AndroidEntryPoint
    class ProfileSelectGridFragment : Hilt_ProfileSelectFragment_ProfileSelectGridFragment<ProfileSelectAdapter>() {

        private lateinit var viewModel: ProfileSelectViewModel
        @Inject lateinit var errorHandler: ErrorHandler
        @Inject lateinit var profileManager: ProfileManager
        @Inject override lateinit var stringProvider: StringProvider

        /**
         * The last-used profile is preselected only when items arrive for the first time. Later
         * updates keep the current selection unless the selected item has left the list.
         */
        private var wasInitialItemSelected = false

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // Walks the parent chain starting with this fragment itself and takes the first
            // ProfileSelectFragment. ViewModelProvider(it) yields the same instance that the
            // parent's by viewModels holds, since both are scoped to the parent.
            viewModel = generateSequence<Fragment>(this) { it.parentFragment }
                .filterIsInstance<ProfileSelectFragment>()
                .firstOrNull()
                ?.let {
                    ViewModelProvider(it).get(ProfileSelectViewModel::class.java)
                }
                ?: error("Parent ProfileSelectFragment of ${this::class.java.simpleName} does not exist")
        }

        override fun getNumberOfColumns() = 6

        /**
         * The adapter asks for edit-button focus through the view model, and the outer fragment
         * acts on it by observing requestEditButtonFocusEvent.
         */
        override fun createAdapter() = ProfileSelectAdapter(
            requestEditButtonFocus = { viewModel.onEditButtonFocusRequested() },
            stringProvider = stringProvider
        )

        /**
         * The grid's own spacing is zero. The gaps come from SpacingDecoration, which uses the
         * same spacing dimension as computeEditButtonX.
         */
        override fun getItemSpacing(): LeanbackGridItemSpacing = LeanbackGridItemSpacing.zero()

        override fun getContentPadding() = LeanbackDimenPadding(
            top = R.dimen.profiles_select_profile_row_padding,
            bottom = R.dimen.profiles_select_profile_row_padding,
            left = R.dimen.profiles_select_profile_row_padding,
            right = R.dimen.zero
        )

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()

            // Profiles are loaded only after the observers are registered.
            viewModel.loadProfiles()
        }

        override fun onGridViewBound(gridView: VerticalGridView) {
            super.onGridViewBound(gridView)

            // This check keeps a repeated bind from adding a second decoration, which would double
            // every gap.
            if (gridView.itemDecorationCount == 0) {
                gridView.addItemDecoration(SpacingDecoration())
            }
        }

        private fun observeData() {
            viewModel.items.observe(viewLifecycleOwner) { items ->
                gridView?.post {
                    progressBarManager.hide()
                    gridAdapter.update(items)
                    selectInitialItemIfNeeded(items)
                }
            }

            viewModel.errorEvent.observe(viewLifecycleOwner) {
                errorHandler.handleErrorAndShowToast(it)
            }

            // Both moves are bounds-checked. Previous does nothing at position 0, and next does
            // nothing at the last adapter position.
            viewModel.selectPreviousProfileEvent.observe(viewLifecycleOwner) {
                gridView?.let { grid ->
                    if (grid.selectedPosition > 0) {
                        setSelectedPosition(grid.selectedPosition - 1)
                    }
                }
            }
            viewModel.selectNextProfileEvent.observe(viewLifecycleOwner) {
                gridView?.let { grid ->
                    if (grid.selectedPosition < gridAdapter.size() - 1) {
                        setSelectedPosition(grid.selectedPosition + 1)
                    }
                }
            }
        }

        private fun selectInitialItemIfNeeded(items: List<ProfileItemWrapper>) {
            if (!wasInitialItemSelected) {
                wasInitialItemSelected = true

                // Finds the existing profile whose id matches the last profile id. A null result
                // leaves the grid's default selection.
                gridAdapter.indexOf {
                    if (it is ProfileItemWrapper.ExistingProfile) {
                        it.profile.id == profileManager.getLastProfileId()
                    } else false
                }?.let {
                    gridView?.selectedPosition = it
                }
            } else {
                val lastSelectedItemValue = viewModel.lastSelectedItem.value ?: return
                // If the item selected before is not in the new list, the selection falls back to
                // position 0.
                if (lastSelectedItemValue !in items) {
                    setSelectedPosition(0)
                }
            }
        }

        override fun setupOnItemViewSelectedListener() = OnItemViewSelectedListener { _, item, _, _ ->
            if (item is ProfileItemWrapper) {
                viewModel.onItemSelected(item)
            }
        }

        override fun setupOnItemViewClickedListener() = OnItemViewClickedListener { _, item, _, _ ->
            if (item is ProfileItemWrapper.ExistingProfile) {
                // Clicking a profile other than the current one selects it, and clicking the
                // current one goes back.
                if (item.profile.id != profileManager.getLastProfileId()) {
                    viewModel.selectProfile(item.profile)
                } else {
                    activity?.onBackPressed()
                }
            } else if (item is ProfileItemWrapper.NewProfile) {
                // A new profile opens the edit screen with only the pin flag and no profile
                // argument.
                safeNavigate(
                    ProfileSelectFragmentDirections.actionProfileSelectFragmentToProfileEditFragment(isUserPinSet = viewModel.isUserPinSet)
                )
            }
        }

        private class SpacingDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val childPosition = parent.getChildAdapterPosition(view)
                // This holds the last adapter index, not the count. With 4 items it is 3, so
                // positions 0 to 2 get right spacing and position 3 gets none, which matches the
                // itemCount - 1 gaps in computeEditButtonX.
                val itemCount = (parent.adapter?.itemCount ?: 0) - 1

                if (childPosition < itemCount) { // column separation
                    outRect.right =
                        parent.resources.getDimensionPixelSize(R.dimen.profiles_select_profile_item_spacing)
                } else {
                    outRect.right = 0
                }
            }
        }
    }

    /**
     * Fixes the label, icon and testing tag for the edit button and passes the key callback from
     * setupEditButton through to RectangleButton.Static.
     */
    private class EditButton(
        onKeyPressed: (KeyEvent, StandardKeyCode) -> Boolean
    ) : RectangleButton.Static(
        Translation.EDIT_PROFILE_BUTTON,
        R.drawable.ic_edit_profile,
        true,
        null,
        onKeyPressed,
        TestingTag.PROFILE_EDIT
    )
}
